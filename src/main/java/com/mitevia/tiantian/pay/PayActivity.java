/*
 * Android screen that lets the user pick one of three VIP plans and one of two payment channels,
 * then asks a server for payment parameters and hands them to the payment SDK. configViews
 * initialises the SDK, binds the views and sets the defaults (first plan, Alipay). onClick updates
 * the shared fields payMoney, payname and variety along with the selection markers. The pay button
 * runs getOrderInfo, and its success callback calls openPay. The WeiXin variety only shows a toast
 * and sends no request; onDestroy releases the SDK.
 */
package com.mitevia.tiantian.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pay.sdk.api.PaySdk;
import com.pay.sdk.app.common.contants.PayVariety;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.listener.PaymentCallback;
import com.mitevia.tiantian.R;
import com.mitevia.tiantian.base.BaseActivity;
import com.mitevia.tiantian.component.AppComponent;
import com.mitevia.tiantian.utils.Encrypt;
import com.mitevia.tiantian.utils.HttpCallBackInterface;
import com.mitevia.tiantian.utils.HttpManger;
import com.mitevia.tiantian.utils.SharedPreferencesUtil;
import com.mitevia.tiantian.utils.ToastUtils;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_money_one;
    private RelativeLayout rl_money_two;
    private RelativeLayout rl_money_three;
    private RelativeLayout rl_pay_one;
    private RelativeLayout rl_pay_two;
    private ImageView vip_day_iv;
    private ImageView vip_days_iv;
    private ImageView vip_years_iv;
    private ImageView pay_qq_iv;
    private ImageView pay_wechat_iv;
    private TextView jjw_pay_topay_tv;
    /**
     * payMoney and payname are always assigned together, in configViews or onClick, so the amount
     * and the plan name sent to the server stay paired.
     */
    private String payMoney;
    private String payname;
    /**
     * variety decides both the payType code in the request ("2" for WeiXin, "1" otherwise) and the
     * channel that openPay passes to the SDK.
     */
    private PayVariety variety;
    /**
     * amountMode (0 to 2) and payMode (0 to 1) index the plan rows and channel rows; they only
     * control which marker image is visible.
     */
    private int amountMode = 0;
    private int payMode = 0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.jjw_pay_activity;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle("支付中心");
    }

    @Override
    public void initDatas() {

    }


    @Override
    protected void onDestroy() {
        //视图销毁时，释放支付sdk资源
        super.onDestroy();
        PaySdk.getInstance().PayDestroy(this);
    }

    /**
     * 启动支付
     *
     * @param paramsString 服务器返回的支付参数
     */

    private void openPay(String paramsString) {
        // Reached only from getOrderInfo's success path, with the "param" string from the decoded
        // "data" object; the channel is whatever variety holds at that moment.
        PaySdk.getInstance().Payment(this, paramsString, variety, new PaymentCallback() {
            @Override
            public void onCancel() {
                // 支付过程取消时回调
                Log.d("----PAY", "取消支付");
                Toast.makeText(PayActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
            }

            /**
             * @param payCode 支付渠道返回的状态值
             */
            @Override
            public void onPaySuccess(String payCode) {
                Log.d("----PAY", "支付成功");
                Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // Only success closes the screen; cancel and failure just show a toast and leave
                // the screen open, so the user can change the selection and pay again.
                finish();
            }

            @Override
            public void onPayFail(PayResult payResult) {
                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                Log.e("----PAY", "ErrodCode:" + payResult.errorCode + "   ,ErrorMessage:" + payResult.errorMessage);
            }

        });
    }

    @Override
    public void configViews() {
        // 支付sdk初始化
        PaySdk.getInstance().PayInit(this, new com.pay.sdk.app.listener.Callback() {
            @Override
            public void onSuccess(Bundle bundle) {

            }

            /**
             * @param errorCode    错误码
             * @param errorMessage 错误信息
             */
            @Override
            public void onFail(int errorCode, String errorMessage) {
            }

            @Override
            public void onCancel() {
            }
        });

        rl_money_one = (RelativeLayout) findViewById(R.id.rl_money_one);
        rl_money_two = (RelativeLayout) findViewById(R.id.rl_money_two);
        rl_money_three = (RelativeLayout) findViewById(R.id.rl_money_three);
        rl_pay_one = (RelativeLayout) findViewById(R.id.rl_pay_one);
        rl_pay_two = (RelativeLayout) findViewById(R.id.rl_pay_two);
        vip_day_iv = (ImageView) findViewById(R.id.vip_day_iv);
        vip_days_iv = (ImageView) findViewById(R.id.vip_days_iv);
        vip_years_iv = (ImageView) findViewById(R.id.vip_years_iv);
        pay_qq_iv = (ImageView) findViewById(R.id.pay_qq_iv);
        pay_wechat_iv = (ImageView) findViewById(R.id.pay_wechat_iv);
        jjw_pay_topay_tv = (TextView) findViewById(R.id.jjw_pay_topay_tv);
        jjw_pay_topay_tv.setOnClickListener(this);
        rl_money_one.setOnClickListener(this);
        rl_money_two.setOnClickListener(this);
        rl_money_three.setOnClickListener(this);

        rl_pay_one.setOnClickListener(this);
        rl_pay_two.setOnClickListener(this);
        // These calls use the image views bound above, so they must stay after the findViewById
        // lines; the defaults match the first row of each group (rl_money_one, rl_pay_one).
        setAmountMode(0);
        setPayMode(0);
        variety = PayVariety.Alipay;
        payMoney = "1.00";
        payname = "1天VIP";
    }

    private void getOrderInfo() {
        String payType;
        // Example: with the default Alipay selection, payType is "1"; choosing rl_pay_two switches
        // variety to WeiXin and payType to "2".
        if (variety == PayVariety.WeiXin) {
            payType = "2";
        } else {
            payType = "1";
        }
        // The body holds the user id from shared preferences, an empty second field, the amount,
        // payname twice and payType; with the defaults that is "1.00", "1天VIP", "1天VIP", "1".
        HttpEntity entity = Encrypt.encryptWithABC(SharedPreferencesUtil.getInstance().getString("userid"),
                "", payMoney, payname, payname, payType);
        // For WeiXin the request is never posted, so only the Alipay path reaches the server and
        // the SDK.
        if (variety == PayVariety.WeiXin) {
            ToastUtils.showToast("功能开发中..");
        } else {
            HttpManger.getInstance().post("https://api.example/api/payinfo/pay.html", new HttpCallBackInterface() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // The response is run through Encrypt.decode before JSON parsing; "error"
                        // equal to "0" means success, any other value shows the signature-error
                        // toast, and a parse exception is only printed.
                        JSONObject json = new JSONObject(Encrypt.decode(result));
                        if (json.getString("error").equals("0")) {
                            JSONObject object = json.getJSONObject("data");
                            openPay(object.getString("param"));
                        } else {
                            Toast.makeText(PayActivity.this, "签名错误", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String errorID) {

                }
            }, entity);
        }

    }


    @Override
    public void onClick(View v) {
        // Plan and channel rows only change local state; nothing is sent until the pay button is
        // pressed, so the last selection in each group wins.
        switch (v.getId()) {
            case R.id.rl_money_one:
                setAmountMode(0);
                payMoney = "1.00";
                payname = "1天VIP";
                break;
            case R.id.rl_money_two:
                setAmountMode(1);
                // Example: tapping the second plan row gives amount "10.00" for "30天VIP" and moves
                // the marker to vip_days_iv.
                payMoney = "10.00";
                payname = "30天VIP";
                break;
            case R.id.rl_money_three:
                setAmountMode(2);
                payMoney = "30.00";
                payname = "1年SVIP";
                break;
            case R.id.rl_pay_one:
                setPayMode(0);
                variety = PayVariety.Alipay;
                break;
            case R.id.rl_pay_two:
                setPayMode(1);
                variety = PayVariety.WeiXin;
                break;
            case R.id.jjw_pay_topay_tv:
                getOrderInfo();
                break;
            default:
                break;

        }
    }

    /**
     * All three markers are hidden first, then the one for position is shown, so exactly one is
     * visible for 0 to 2; any other value leaves all three hidden.
     */
    private void setAmountMode(int position) {
        amountMode = position;
        vip_day_iv.setVisibility(View.INVISIBLE);
        vip_days_iv.setVisibility(View.INVISIBLE);
        vip_years_iv.setVisibility(View.INVISIBLE);
        switch (amountMode) {
            case 0:
                vip_day_iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                vip_days_iv.setVisibility(View.VISIBLE);
                break;
            case 2:
                vip_years_iv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same hide-then-show pattern for the two channel markers; position 0 shows pay_qq_iv, 1 shows
     * pay_wechat_iv, anything else hides both.
     */
    private void setPayMode(int position) {
        payMode = position;
        pay_qq_iv.setVisibility(View.INVISIBLE);
        pay_wechat_iv.setVisibility(View.INVISIBLE);
        switch (payMode) {
            case 0:
                pay_qq_iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                pay_wechat_iv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
