/*
 * Exercises PayActivity with the app's server property and the pay SDK's PayUrls.baseUrl both
 * pointed at one StubServer. assertMarks compares the five choice marks (three plan options, then
 * two payment methods) with expected visibilities in that order. The tests change the choices by
 * clicking option rows, then press the pay button. They check either the toast it shows or the SDK
 * pay page it opens.
 */
package com.mitevia.tiantian.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Toolbar;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.utils.SharedPreferencesUtil;
import com.pay.sdk.app.common.contants.PayUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private StubServer server;
    private PayActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("tiantian.server", server.url());
        // The SDK reads its own base URL, so it is set alongside the property, and both are set
        // before the activity is built.
        PayUrls.baseUrl = server.url() + "/";
        activity = Robolectric.buildActivity(PayActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tiantian.server");
    }

    /**
     * visible needs at least five values, in the same order as marks, or the loop throws.
     */
    private void assertMarks(int... visible) {
        int[] marks = {R.id.vip_day_iv, R.id.vip_days_iv, R.id.vip_years_iv, R.id.pay_qq_iv, R.id.pay_wechat_iv};
        for (int i = 0; i < marks.length; i++) {
            assertEquals(visible[i], activity.findViewById(marks[i]).getVisibility());
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Unlike an asserting helper, this returns quietly after 500 polls; the caller's next
     * assertion reports any failure.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void marksFollowTheChoicesAndWeChatIsNotReady() {
        Toolbar toolbar = activity.findViewById(R.id.common_toolbar);
        assertEquals("支付中心", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        // At start the first plan and the first payment method are marked.
        assertMarks(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        click(R.id.rl_money_three);
        click(R.id.rl_pay_two);
        // A click moves its group's mark to the clicked row: here the third plan and the second
        // payment method.
        assertMarks(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        click(R.id.jjw_pay_topay_tv);
        assertEquals("功能开发中..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayOrdersFromTheServerAndOpensTheSdkPayPage() throws Exception {
        // A user id the stub knows, so the order request is accepted.
        SharedPreferencesUtil.getInstance().putString("userid", server.app.access("u1", "1", "", "读者"));
        click(R.id.rl_money_two);
        assertMarks(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        click(R.id.jjw_pay_topay_tv);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.pay.sdk.app.ui.view.PayActivity", page.getComponent().getClassName());
        assertEquals("1", page.getStringExtra("payWay"));
        server.pay.setPayStatus(page.getStringExtra("paySign"), 3); // an order the server recorded
    }

    @Test
    public void aRefusedOrderToastsSignError() throws Exception {
        // An empty user id makes the stub refuse the order; the activity shows the error text and
        // opens no pay page.
        SharedPreferencesUtil.getInstance().putString("userid", "");
        click(R.id.jjw_pay_topay_tv);
        waitFor(() -> "签名错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }
}
