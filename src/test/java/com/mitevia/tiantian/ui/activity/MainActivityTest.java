/*
 * Runs MainActivity end to end against a StubServer serving stubs/data, with a latest version code
 * set per test that drives the update check run at start-up. setUp clears both share accounts and
 * deletes any earlier apk download, so each test starts without a user or a file. The helpers poll
 * the main looper for dialogs and toasts that background replies produce. login registers a user
 * on the stub and stores its id as "userid", which the sign-in, VIP and invite tests rely on. The
 * tests cover tabs, banner, head shortcuts, the gender prompt, update download and MD5 check,
 * login, VIP, sign-in, invite sharing, banner close and back-press exit.
 */
package com.mitevia.tiantian.ui.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.base.Constant;
import com.mitevia.tiantian.datapk.ui.MultiTypeActivity;
import com.mitevia.tiantian.manager.SettingManager;
import com.mitevia.tiantian.pay.PayActivity;
import com.mitevia.tiantian.service.DownloadBookService;
import com.mitevia.tiantian.ui.fragment.RecommendFragment;
import com.mitevia.tiantian.utils.SharedPreferencesUtil;
import com.mitevia.tiantian.utils.TimeUtils;
import com.mitevia.tiantian.view.RVPIndicator;
import com.qq.e.ads.banner.BannerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.xutils.x;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config installs the NoKillProcess shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.NoKillProcess.class)
public class MainActivityTest {
    /** Ends the back-press exit at killProcess, before System.exit could end the test JVM. */
    @Implements(android.os.Process.class)
    public static class NoKillProcess extends ShadowProcess {
        @Implementation
        protected static void killProcess(int pid) {
            // The fixed message lets the back-press test tell this throw apart from any other
            // IllegalStateException.
            throw new IllegalStateException("killProcess");
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    /**
     * The file the update download is written to and the install intent points at; setUp deletes
     * it so each test starts without it.
     */
    private final File apk = new File(Constant.FILE_SAVE_PATH + "tiantian.apk");

    @Before
    public void setUp() throws Exception {
        // With 10 as the latest version code, the start-up check finds nothing newer, as
        // updateNothingNewerToasts shows.
        startServer(new File("stubs/data"), 10);
        // With null accounts, a login through either platform yields no user until a test sets
        // one.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null, null, null);
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null, null, null);
        apk.delete();
        // x.Ext.init keeps the first Application it is given; each Robolectric test has its own.
        Field app = x.Ext.class.getDeclaredField("app");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * tearDown stops only the server held in the field, so a server from setUp is stopped here
     * before a test starts its own with other data.
     */
    private void startServer(File data, int latest) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0, data);
        server.app.setLatestVersionCode(latest);
        System.setProperty("tiantian.server", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tiantian.server");
    }

    /**
     * Polls up to 500 × 20 ms while idling the main looper, then asserts the condition.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /**
     * Waits for a showing dialog that contains id, because several dialogs here share ids such as
     * mBtnMale, mBtnFemale and mIvClose.
     */
    private static Dialog dialogWith(int id) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private String login() {
        // The stub returns the same id for the same arguments, which
        // loginWithAccountSavesUserAndWithoutDoesNothing relies on when it compares ids.
        String id = server.app.access("u1", "2", "http://icon", "读者");
        SharedPreferencesUtil.getInstance().putString("userid", id);
        return id;
    }

    private static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeOpensWithTabsPagerBannerAndService() throws Exception {
        // setup runs the lifecycle through resume, so the tabs, banner and service start are done
        // before the checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RVPIndicator indicator = activity.findViewById(R.id.indicator);
        String[] tabs = activity.getResources().getStringArray(R.array.home_tabs);
        assertEquals(tabs.length, indicator.getChildCount());
        assertEquals(tabs[0], ((TextView) indicator.getChildAt(0)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RecommendFragment);
        assertTrue(((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof BannerView);
        assertEquals(DownloadBookService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // Destroying the activity must stop the service it started.
        controller.destroy();
        assertEquals(DownloadBookService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void headButtonsOpenBookCityAndSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_title_head_down_layout1).performClick();
        assertEquals(MultiTypeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.main_title_head_down_layout).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void genderIsAskedUntilChosen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks due in the next 600 ms of looper time before looking for the popup.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.mBtnFemale).performClick();
        assertFalse(popup.isShowing());
        assertTrue(SettingManager.getInstance().isUserChooseSex());
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // A second activity shows no new popup once the choice is saved, so the latest popup is
        // still the first one.
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void updateDownloadsChecksAndInstalls() throws Exception {
        // Raising the latest code from setUp's 10 to 11 makes the start-up check offer an update.
        server.app.setLatestVersionCode(11);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = dialogWith(R.id.mTvSelect);
        assertEquals("-1.1更新-", text(dialog, R.id.mTvSelect));
        assertTrue(text(dialog, R.id.mTvContent).contains("书城排行更新"));
        // This update is optional, so the close mark shows; the forced case below hides it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mIvClose).getVisibility());
        View button = dialog.findViewById(R.id.mBtnFemale);
        button.performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The download runs off the main thread, and the install intent only comes once the file
        // is saved and checked.
        waitFor(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertTrue(apk.exists());
        button.performClick(); // the file is there with the right MD5: installs with no download
        assertEquals(Intent.ACTION_VIEW, app.getNextStartedActivity().getAction());
    }

    @Test
    public void updateForcedHidesCloseAndWrongMd5DeletesDownload() throws Exception {
        // Copies the stub data to a temporary folder so the forced flag and the apk can be changed
        // without touching stubs/data.
        File data = tmp.newFolder();
        for (File f : new File("stubs/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File props = new File(data, "update.properties");
        // Turns the update into a forced one by rewriting its properties file.
        Files.writeString(props.toPath(), Files.readString(props.toPath()).replace("force=0", "force=1"));
        startServer(data, 11);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = dialogWith(R.id.mTvSelect);
        assertEquals(View.GONE, dialog.findViewById(R.id.mIvClose).getVisibility());
        // The served apk no longer matches its MD5, so the downloaded copy must fail the check.
        Files.writeString(new File(data, "tiantian.apk").toPath(), "changed after the MD5 was given");
        dialog.findViewById(R.id.mBtnFemale).performClick();
        // Sleeps without idling the looper, so the file the background download writes is seen
        // before the main thread handles the result.
        for (int i = 0; i < 500 && !apk.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(apk.exists());
        // The failed check deletes the file, and no install activity follows.
        waitFor(() -> !apk.exists());
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void updateNothingNewerToasts() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowToast.showedToast("不需要更新"));
    }

    @Test
    public void loginWithAccountSavesUserAndWithoutDoesNothing() throws Exception {
        // Only the QQ account is set; WeChat keeps the null account from setUp.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, "qq-1", "读者", "http://icon");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_qiandao).performClick();
        Dialog login = dialogWith(R.id.mBtnMale);
        login.findViewById(R.id.mBtnMale).performClick(); // WeChat: no account given
        assertFalse(login.isShowing());
        ShadowLooper.idleMainLooper();
        // A login with no account stores no user id.
        assertNull(SharedPreferencesUtil.getInstance().getString("userid"));
        activity.findViewById(R.id.fl_vip).performClick();
        // VIP needs a user, so with none saved the same login dialog opens again.
        assertTrue(login.isShowing());
        login.findViewById(R.id.mIvClose).performClick();
        assertFalse(login.isShowing());
        ShadowLooper.idleMainLooper(); // ButterKnife lets the next click through after a frame
        activity.findViewById(R.id.fl_yaoqing).performClick();
        login.findViewById(R.id.mBtnFemale).performClick(); // QQ
        waitFor(() -> SharedPreferencesUtil.getInstance().getString("userid") != null);
        assertEquals(server.app.access("qq-1", "2", "http://icon", "读者"),
                SharedPreferencesUtil.getInstance().getString("userid"));
        // A user who has just been registered gets vip_status "0".
        assertEquals("0", SharedPreferencesUtil.getInstance().getString("vip_status"));
    }

    @Test
    public void vipCentreShowsNonVipThenVipDialog() throws Exception {
        String id = login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fl_vip).performClick();
        Dialog noVip = dialogWith(R.id.mBtnMale);
        assertEquals("您还不是VIP会员", text(noVip, R.id.mTvContent));
        noVip.findViewById(R.id.mBtnFemale).performClick();
        assertFalse(noVip.isShowing());
        assertEquals(PayActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // Thirty days ahead, in seconds since the epoch, the same unit later given to
        // TimeUtils.getStrTime.
        long until = System.currentTimeMillis() / 1000 + 30 * 24 * 3600;
        server.app.setVipUntil(id, until);
        activity.findViewById(R.id.fl_vip).performClick();
        // The VIP reply comes from the server; waiting for a different dialog keeps dialogWith
        // from returning the old non-VIP one, which has the same ids.
        waitFor(() -> ShadowDialog.getLatestDialog() != noVip);
        Dialog vip = dialogWith(R.id.mBtnMale);
        assertEquals("会员到期时间:" + TimeUtils.getStrTime(String.valueOf(until)), text(vip, R.id.mTvContent));
        assertEquals("1", SharedPreferencesUtil.getInstance().getString("vip_status"));
        vip.findViewById(R.id.mBtnMale).performClick(); // invite
        dialogWith(R.id.share_to_qq);
        // 400 more days; the next VIP click reuses the same dialog with the new date rather than
        // opening another.
        long renewed = until + 400 * 24 * 3600;
        server.app.setVipUntil(id, renewed);
        activity.findViewById(R.id.fl_vip).performClick();
        waitFor(vip::isShowing);
        assertEquals("会员到期时间:" + TimeUtils.getStrTime(String.valueOf(renewed)), text(vip, R.id.mTvContent));
        vip.findViewById(R.id.mIvClose).performClick();
        assertFalse(vip.isShowing());
    }

    @Test
    public void signCountsOncePerDay() throws Exception {
        login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_qiandao).performClick();
        Dialog sign = dialogWith(R.id.textView4);
        // The first sign-in counts one day, and a second one on the same day only shows a toast.
        assertEquals("您已累计签到1天", text(sign, R.id.textView4));
        activity.findViewById(R.id.tv_qiandao).performClick();
        waitFor(() -> ShadowToast.showedToast("今天已经签到了!"));
        // The sign dialog's second button opens the pay screen.
        sign.findViewById(R.id.mBtnFemale).performClick();
        assertFalse(sign.isShowing());
        assertEquals(PayActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void inviteSharesToEachPlatformAndCopiesUrl() throws Exception {
        String id = login();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fl_yaoqing).performClick();
        Dialog share = dialogWith(R.id.share_to_qq);
        int[] views = {R.id.share_to_qq, R.id.share_to_weixin, R.id.share_to_qq_zone, R.id.share_to_weixin_zone};
        // Clicking views[i] must share to platforms[i]: share_to_qq goes to QZONE, share_to_weixin
        // to WEIXIN_CIRCLE, share_to_qq_zone to QQ and share_to_weixin_zone to WEIXIN.
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN};
        for (int i = 0; i < views.length; i++) {
            // Each share click dismisses the dialog, so it is shown again before the next click.
            share.show();
            share.findViewById(views[i]).performClick();
            assertFalse(share.isShowing());
            assertEquals(platforms[i], ShareAction.last.platform);
            assertEquals(platforms[i] + " 分享成功了", ShadowToast.getTextOfLatestToast());
        }
        // The invite link is the server address, then /invite/, then the user's id; the
        // description uses the nickname that login registered.
        assertEquals(server.url() + "/invite/" + id, ShareAction.last.url);
        assertEquals("邀请好友一起读书", ShareAction.last.title);
        assertEquals("读者 邀请你一起来读书", ShareAction.last.description);
        assertTrue(ShareAction.last.thumb.endsWith(".png"));
        share.show();
        share.findViewById(R.id.share_to_setClipBoard).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the same invite URL on the clipboard and closes the dialog.
        assertEquals(ShareAction.last.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(share.isShowing());
    }

    @Test
    public void bannerCloseShowsNonVipAndReloads() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.bannerContainer);
        BannerView first = (BannerView) container.getChildAt(0);
        first.getChildAt(1).performClick(); // the close mark
        Dialog noVip = dialogWith(R.id.mBtnMale);
        assertEquals("您还不是VIP会员", text(noVip, R.id.mTvContent));
        // Closing also adds a fresh banner as the container's last child.
        BannerView second = (BannerView) container.getChildAt(container.getChildCount() - 1);
        assertNotSame(first, second);
        second.getChildAt(0).performClick(); // the ad
        // Tapping the ad loads yet another banner.
        assertNotSame(second, container.getChildAt(container.getChildCount() - 1));
        assertEquals(1, container.getChildCount()); // the new banner replaces the old one
    }

    @Test
    public void backTwiceExitsAndMenuIsSwallowed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both keys are consumed: menu does nothing, and the first back press only shows the exit
        // tip.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        // The second back press ends in killProcess, which the shadow turns into an exception.
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second press must end the app");
        } catch (IllegalStateException e) {
            assertEquals("killProcess", e.getMessage());
        }
    }
}
