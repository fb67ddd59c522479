/*
 * Runs the reader's home screen: a tabbed pager, a self-replacing ad banner, and popups for login,
 * daily sign-in, invites and sharing, and VIP status. Views come from ButterKnife and the
 * presenter from Dagger; configViews inflates each popup's content view once, and each Dialog is
 * then created on its first show, tracked by a first*Show flag, and reused afterwards. The header
 * buttons first check for a stored user id and show the login popup when it is empty; otherwise
 * they post an encrypted request whose decoded JSON reply, with error "0" meaning success, fills
 * the next popup. Third-party login saves the returned user id to shared preferences, and every
 * onResume checks for an app update and verifies any downloaded package by MD5 before opening the
 * installer.
 */
package com.mitevia.tiantian.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;
import com.mitevia.tiantian.R;
import com.mitevia.tiantian.ReaderApplication;
import com.mitevia.tiantian.base.BaseActivity;
import com.mitevia.tiantian.base.Constant;
import com.mitevia.tiantian.bean.Info;
import com.mitevia.tiantian.bean.user.User;
import com.mitevia.tiantian.component.AppComponent;
import com.mitevia.tiantian.component.DaggerMainComponent;
import com.mitevia.tiantian.datapk.ui.MultiTypeActivity;
import com.mitevia.tiantian.manager.EventManager;
import com.mitevia.tiantian.manager.SettingManager;
import com.mitevia.tiantian.pay.PayActivity;
import com.mitevia.tiantian.service.DownloadBookService;
import com.mitevia.tiantian.ui.contract.MainContract;
import com.mitevia.tiantian.ui.fragment.RecommendFragment;
import com.mitevia.tiantian.ui.presenter.MainActivityPresenter;
import com.mitevia.tiantian.utils.DialogUtils;
import com.mitevia.tiantian.utils.Encrypt;
import com.mitevia.tiantian.utils.HttpCallBackInterface;
import com.mitevia.tiantian.utils.HttpManger;
import com.mitevia.tiantian.utils.SharedPreferencesUtil;
import com.mitevia.tiantian.utils.TimeUtils;
import com.mitevia.tiantian.utils.ToastUtils;
import com.mitevia.tiantian.view.GenderPopupWindow;
import com.mitevia.tiantian.view.LoginPopupWindow;
import com.mitevia.tiantian.view.RVPIndicator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements MainContract.View so MainActivityPresenter can report bookshelf sync results; the
 * presenter is attached in configViews and detached in onDestroy.
 */
public class MainActivity extends BaseActivity implements MainContract.View {
    // 再点一次退出程序时间设置
    private static final int BACK_PRESSED_INTERVAL = 2000;
    @Bind(R.id.indicator)
    RVPIndicator mIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.main_title_head_down_layout1)
    FrameLayout main_title_head_down_layout1;
    @Bind(R.id.main_title_head_down_layout)
    FrameLayout main_title_head_down_layout;
    @Bind(R.id.fl_vip)
    FrameLayout flVip;//充值VIP
    @Bind(R.id.fl_yaoqing)
    TextView flYaoqing;//分享
    @Bind(R.id.tv_qiandao)
    TextView tvQiandao;//每日签到

    /**
     * Each Dialog stays null until its first show, which the matching first*Show flag tracks;
     * every dismiss call on one of these assumes that first show already happened.
     */
    private Dialog dialog, dialogshare, dialogsign, dialogVip, dialogNoVip;
    /**
     * Content views inflated once in configViews and wrapped by the dialogs, so text written into
     * them later, such as the sign count or the VIP expiry, appears the next time the dialog
     * opens.
     */
    private View dialogView, dialogshareView, dialogsignView, dialogupdataView, dialogVIPView, dialogNoVIPView;
    private Button t_weixin, t_qq, b_pay_vip1, b_pay_vip2, b_invite_vip1, b_invite_vip2, mBtnInvite, b_sign;
    private ImageView mIvClose, b_novip, b_vip, b_share, b_mIvClose;
    private TextView t_qqs, t_weixins, t_qzone, t_weizone, tv_vip_text, tv_setClipBoard;
    /**
     * True until the matching dialog is created; after that the existing dialog is dismissed if it
     * is showing and shown again, instead of a new one being built.
     */
    private boolean firstLoginShow = true, firstSignShow = true, firstShareShow = true, firstVipShow = true, firstNoVipShow = true;
    private SHARE_MEDIA mediaQzone = SHARE_MEDIA.QZONE;
    private SHARE_MEDIA mediaWeixinCircle = SHARE_MEDIA.WEIXIN_CIRCLE;
    private SHARE_MEDIA mediaQq = SHARE_MEDIA.QQ;
    private SHARE_MEDIA mediaWeixin = SHARE_MEDIA.WEIXIN;
    /**
     * Filled by the last successful invite-info reply; share and the copy button read its url,
     * title and content, so both depend on that reply having arrived.
     */
    Info info;
    /**
     * Raw VIP expiry from the member-center reply, turned into display text by
     * TimeUtils.getStrTime for the VIP popup.
     */
    private String nVipTime;
    @Inject
    MainActivityPresenter mPresenter;
    private FragmentPagerAdapter mAdapter;
    private List<String> mDatas;
    private List<Fragment> mTabContents;
    private GenderPopupWindow genderPopupWindow;
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always takes the hint branch.
     */
    private long currentBackPressedTime = 0;
    private LoginPopupWindow popupWindow;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger fills the @Inject presenter here; until this runs mPresenter is null, which
        // onDestroy checks for.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Container for the banner ad; it must be looked up from the layout before initBanner runs,
     * because doCloseBanner clears it first.
     */
    ViewGroup bannerContainer;
    private BannerView bv;

    /**
     * Replaces any current banner with a new one: doCloseBanner removes and destroys the old view,
     * then a fresh BannerView with a refresh interval of 30 and a close button is added to
     * bannerContainer and asked to load.
     */
    private void initBanner(){
        doCloseBanner();
        this.bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        this.bv.setRefresh(30);
        this.bv.setShowClose(true);
        this.bv.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(int errorCode) {
                Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }

            // A click rebuilds the banner, so the clicked ad is destroyed and a new one starts
            // loading in its place.
            @Override
            public void onADClicked() {
                initBanner();
                super.onADClicked();
            }

            // Closing the ad opens the no-VIP popup, creating it on first use, then rebuilds the
            // banner so a new ad replaces the closed one.
            @Override
            public void onADClosed() {
                if (firstNoVipShow) {
                    dialogNoVip = DialogUtils.show(MainActivity.this, dialogNoVIPView, 85, Gravity.CENTER, false);
                    dialogNoVip.show();
                    firstNoVipShow = false;
                } else {
                    if (dialogNoVip.isShowing()) {
                        dialogNoVip.dismiss();
                    }
                    dialogNoVip.show();
                }

                super.onADClosed();
                initBanner();
            }
        });
        this.bannerContainer.addView(this.bv);
        this.bv.loadAD();
    }

    @Override
    public void initDatas() {
        // The download service started here is cancelled and stopped in onDestroy.
        startService(new Intent(this, DownloadBookService.class));
        // Tab titles come from the home_tabs array while the pager holds one page, the
        // RecommendFragment; the indicator receives every title, but the adapter's count is
        // mTabContents.size().
        mDatas = Arrays.asList(
                getResources().getStringArray(R.array.home_tabs)
        );
        mTabContents = new ArrayList<>();
        mTabContents.add(new RecommendFragment());
        // getCount and getItem read mTabContents on each call, so the page count equals the list
        // size, here 1.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTabContents.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mTabContents.get(position);
            }
        };
        /**
         * 通过findViewById获取layout中的广告容器
         */
        bannerContainer = (ViewGroup)this.findViewById(R.id.bannerContainer);

        /**
         * 初始化BannerView。数据为appid、posId（广告位ID）
         */
        initBanner();
        /**
         * 加载广告
         */
        this.bv.loadAD();
    }

    /**
     * Works with or without a current banner: the container is always cleared, destroy runs only
     * when bv is set, and bv is then nulled so a repeat call only clears the container again.
     */
    private void doCloseBanner() {
        this.bannerContainer.removeAllViews();
        if (this.bv != null) {
            this.bv.destroy();
            this.bv = null;
        }
    }

    /**
     * Sets up the pager and indicator and builds every popup's content view and click handlers. It
     * reads mDatas and mAdapter from initDatas, so that must run first. The whole body sits in one
     * try, so an exception at any step prints its trace and leaves every later view and listener
     * unset.
     */
    @Override
    public void configViews() {
        try {
            mIndicator.setTabItemTitles(mDatas);
            mViewPager.setAdapter(mAdapter);
            // Keeps up to 3 pages on each side of the current one alive; with a single page there
            // is nothing else to keep.
            mViewPager.setOffscreenPageLimit(3);
            mIndicator.setViewPager(mViewPager, 0);
            // Attached before any request starts; syncBookShelfCompleted and showError then close
            // the loading dialog.
            mPresenter.attachView(this);
            // 0.5秒后判定是否显示选择性别
            mIndicator.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted through mIndicator, so it runs on the UI thread 500 ms later; the
                    // popup is anchored to that same view.
                    showChooseSexPopupWindow();
                }
            }, 500);
            main_title_head_down_layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiTypeActivity.startActivity(MainActivity.this);
                }
            });
            main_title_head_down_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingActivity.startActivity(MainActivity.this);
                }
            });
            // Each popup view is inflated once with no parent and kept for the activity's life;
            // the Dialogs that host them are created later, on first show.
            dialogView = LayoutInflater.from(this).inflate(R.layout.layout_login_popup_window, null);
            dialogsignView = LayoutInflater.from(this).inflate(R.layout.layout_sign_popup_window, null);
            dialogshareView = LayoutInflater.from(this).inflate(R.layout.layout_share_popup_window, null);
            dialogupdataView = LayoutInflater.from(this).inflate(R.layout.layout_updata_popup_window, null);
            dialogVIPView = LayoutInflater.from(this).inflate(R.layout.layout_vip_popup_window, null);
            dialogNoVIPView = LayoutInflater.from(this).inflate(R.layout.layout_novip_popup_window, null);
            // Platforms follow the code as written: share_to_qq sends to QZONE, share_to_weixin to
            // WEIXIN_CIRCLE, share_to_qq_zone to QQ and share_to_weixin_zone to WEIXIN.
            t_qqs = (TextView) dialogshareView.findViewById(R.id.share_to_qq);
            t_weixins = (TextView) dialogshareView.findViewById(R.id.share_to_weixin);
            t_qzone = (TextView) dialogshareView.findViewById(R.id.share_to_qq_zone);
            t_weizone = (TextView) dialogshareView.findViewById(R.id.share_to_weixin_zone);
            tv_setClipBoard = (TextView) dialogshareView.findViewById(R.id.share_to_setClipBoard);
            t_qqs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(mediaQzone);
                }
            });//分享到空间
            t_weixins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(mediaWeixinCircle);
                }
            });//分享到朋友圈
            t_qzone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(mediaQq);
                }
            });//分享到qq
            t_weizone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(mediaWeixin);
                }
            });//分享到微信好友
            tv_setClipBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // info was filled by the invite-info reply that opened this popup, so its url
                    // is the text copied here.
                    setClipBoard(info.getUrl());
                    Toast.makeText(MainActivity.this, "复制成功!", Toast.LENGTH_SHORT).show();
                    dialogshare.dismiss();
                }
            });//点击复制url
            mBtnInvite = (Button) dialogshareView.findViewById(R.id.mBtnFemale);
            mBtnInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });//立即邀请
            TextView textView2 = (TextView) dialogshareView.findViewById(R.id.textView3);
            b_share = (ImageView) dialogshareView.findViewById(R.id.mIvClose);
            //分享字体颜色更改
            String str2 = "每邀请<font color='#F9884C'>1</font>位好友,增加<font color='#F9884C'>3</font>天VIP";
            // Html.fromHtml renders the font tags, so the two numbers appear in the accent color.
            textView2.setText(Html.fromHtml(str2));
            b_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogshare.dismiss();
                }
            });//点击X关闭分享界面

            // The popups reuse ids such as mBtnFemale, mBtnMale and mIvClose; each findViewById
            // searches only the view it is called on, so the same id in different popups yields
            // different widgets.
            b_sign = (Button) dialogsignView.findViewById(R.id.mBtnFemale);
            b_mIvClose = (ImageView) dialogsignView.findViewById(R.id.mIvClose);
            TextView textView = (TextView) dialogsignView.findViewById(R.id.textView3);
            //签到字体颜色更改
            String str = "每累计签到<font color='#F9884C'>3</font>天,增加<font color='#F9884C'>1</font>天VIP";
            textView.setText(Html.fromHtml(str));
            b_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogsign.dismiss();
                    PayActivity.startActivity(MainActivity.this);
                }
            });
            b_mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogsign.dismiss();
                }
            });//点击X关闭签到界面

            t_weixin = (Button) dialogView.findViewById(R.id.mBtnMale);
            t_qq = (Button) dialogView.findViewById(R.id.mBtnFemale);
            mIvClose = (ImageView) dialogView.findViewById(R.id.mIvClose);
            // Login closes the popup and starts OAuth for the chosen platform; the result reaches
            // authListener only because onActivityResult forwards to UMShareAPI.
            t_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    UMShareAPI.get(MainActivity.this).doOauthVerify(MainActivity.this, SHARE_MEDIA.QQ,
                            authListener);
                }
            });//qq登录
            t_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    UMShareAPI.get(MainActivity.this).doOauthVerify(MainActivity.this, SHARE_MEDIA.WEIXIN,
                            authListener);
                }
            });//微信登录
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });//点击X关闭登录界面
            // Both VIP popups use the same ids: mBtnMale invites, mBtnFemale opens payment and
            // mIvClose closes.
            b_vip = (ImageView) dialogVIPView.findViewById(R.id.mIvClose);
            b_novip = (ImageView) dialogNoVIPView.findViewById(R.id.mIvClose);
            b_invite_vip1 = (Button) dialogVIPView.findViewById(R.id.mBtnMale);
            b_invite_vip2 = (Button) dialogNoVIPView.findViewById(R.id.mBtnMale);
            b_pay_vip1 = (Button) dialogVIPView.findViewById(R.id.mBtnFemale);
            b_pay_vip2 = (Button) dialogNoVIPView.findViewById(R.id.mBtnFemale);
            // Invite from the VIP popup: closes it, posts the stored user id, and on error "0"
            // stores the reply in info and opens the share popup. A failure or a non-zero error
            // leaves no popup open.
            b_invite_vip1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogVip.dismiss();
                    HttpEntity entity = Encrypt.encryptWithABC(SharedPreferencesUtil.getInstance()
                            .getString("userid"));
                    HttpManger.getInstance().post("http://api.reader-app.example/api/Invite/info", new HttpCallBackInterface() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // The reply is run through Encrypt.decode before parsing; a
                                // missing key throws, and the catch then drops the reply without
                                // showing anything.
                                JSONObject json = new JSONObject(Encrypt.decode(result));
                                if (json.getString("error").equals("0")) {
                                    JSONObject object = json.getJSONObject("data");
                                    info = new Info();
                                    info.setIcon(object.getString("icon"));
                                    info.setUrl(object.getString("url"));
                                    info.setTitle(object.getString("title"));
                                    info.setContent(object.getString("content"));
                                    if (firstShareShow) {
                                        dialogshare = DialogUtils.show(MainActivity.this, dialogshareView, 85, Gravity.CENTER, false);
                                        dialogshare.show();
                                        firstShareShow = false;
                                    } else {
                                        // If the share popup is already up it is dismissed and
                                        // shown again, so repeated replies leave a single popup on
                                        // screen.
                                        if (dialogshare.isShowing()) {
                                            dialogshare.dismiss();
                                        }
                                        dialogshare.show();
                                    }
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
            });
            // Same invite flow as the VIP popup's invite button, started from the no-VIP popup
            // instead.
            b_invite_vip2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogNoVip.dismiss();
                    HttpEntity entity = Encrypt.encryptWithABC(SharedPreferencesUtil.getInstance()
                            .getString("userid"));
                    HttpManger.getInstance().post("http://api.reader-app.example/api/Invite/info", new HttpCallBackInterface() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject json = new JSONObject(Encrypt.decode(result));
                                if (json.getString("error").equals("0")) {
                                    JSONObject object = json.getJSONObject("data");
                                    info = new Info();
                                    info.setIcon(object.getString("icon"));
                                    info.setUrl(object.getString("url"));
                                    info.setTitle(object.getString("title"));
                                    info.setContent(object.getString("content"));
                                    if (firstShareShow) {
                                        dialogshare = DialogUtils.show(MainActivity.this, dialogshareView, 85, Gravity.CENTER, false);
                                        dialogshare.show();
                                        firstShareShow = false;
                                    } else {
                                        if (dialogshare.isShowing()) {
                                            dialogshare.dismiss();
                                        }
                                        dialogshare.show();
                                    }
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
            });
            b_pay_vip1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayActivity.startActivity(MainActivity.this);
                    dialogVip.dismiss();
                }
            });
            b_pay_vip2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PayActivity.startActivity(MainActivity.this);
                    dialogNoVip.dismiss();
                }
            });
            // Looked up again from the same two views, so these fields end up holding the same
            // close icons as before.
            b_vip = (ImageView) dialogVIPView.findViewById(R.id.mIvClose);
            b_novip = (ImageView) dialogNoVIPView.findViewById(R.id.mIvClose);
            b_vip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // dialogVip exists by the time this icon can be tapped, because the icon lives
                    // inside that dialog's own view.
                    if (dialogVip.isShowing()) {
                        dialogVip.dismiss();
                    }
                }
            });
            b_novip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialogNoVip.isShowing()) {
                        dialogNoVip.dismiss();
                    }
                }
            });//vip和不vip关闭点击事件
            // Receives the formatted expiry date each time the member-center reply reports a VIP
            // status other than "0".
            tv_vip_text = (TextView) dialogVIPView.findViewById(R.id.mTvContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制到剪贴板
     */
    public void setClipBoard(String content) {
        // On API 11 and later the text goes in as ClipData with the fixed label "label"; earlier
        // releases only offer the text clipboard, which takes the string directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", content);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        }
    }

    /**
     * Share callbacks: success and cancel close the share popup and toast the platform name, while
     * an error only toasts and logs, leaving the popup open.
     */
    private UMShareListener mUmShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA plat) {
            Log.d("plat", "platform" + plat);
            // dialogshare is set here, because sharing only starts from buttons inside that popup.
            dialogshare.dismiss();
            Toast.makeText(MainActivity.this, plat + " 分享成功了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA plat, Throwable t) {
            Toast.makeText(MainActivity.this, plat + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA plat) {
            dialogshare.dismiss();
            Toast.makeText(MainActivity.this, plat + " 分享取消啦", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 分享到第三方平台
     *
     * @param s 目标平台
     */
    private void share(SHARE_MEDIA s) {
        // Builds a web card from info's url, title and content with a fixed thumbnail image, sends
        // it to platform s, and routes the outcome to mUmShareListener. Any exception while
        // building or sending is printed and the share is dropped.
        try {
            ShareAction action = new ShareAction(MainActivity.this);
            action.setPlatform(s);
            UMWeb web = new UMWeb(info.getUrl());
            web.setTitle(info.getTitle());
            web.setThumb(new UMImage(this, "http://img.reader-app.example/2017/0817/20170817040201993.png"));
            web.setDescription(info.getContent());
            action.withMedia(web);
            action.setCallback(mUmShareListener);
            action.share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择性别的PopupWindow
     */
    public void showChooseSexPopupWindow() {
        // Created once and kept, so isShowing can stop a second popup when this runs again.
        if (genderPopupWindow == null) {
            genderPopupWindow = new GenderPopupWindow(this);
        }
        if (!SettingManager.getInstance().isUserChooseSex()) {
            // 防止重复弹窗
            if (!genderPopupWindow.isShowing()) {
                genderPopupWindow.showAtLocation(mIndicator, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Passes straight to the pager; ViewPager clamps a position beyond the last page.
     */
    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu available.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键需在间隔内按两次才退出，菜单键被屏蔽
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at t=10000 with currentBackPressedTime 0 gives 10000 > 2000,
            // so the time is stored, the hint shown and the event consumed; a press at t=11500
            // gives 1500, not above 2000, so the else branch ends the process.
            if ((System.currentTimeMillis() - currentBackPressedTime) > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtils.showToast(getString(R.string.exit_tips));
                return true;
            } else {
                // Clears the application's background flag, then ends the whole process rather
                // than finishing the activity.
                ReaderApplication.mIsBackground = false;
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed on both key-down and key-up, while a back key-up falls
            // through to super.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void loginSuccess() {
    }

    @Override
    public void syncBookShelfCompleted() {
        // Closes the loading dialog and has EventManager refresh the collection list once the
        // presenter finishes syncing.
        dismissDialog();
        EventManager.refreshCollectionList();
    }

    @Override
    public void showError() {
        dismissDialog();
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // Stops background work tied to this screen: cancels book downloads, stops the service
        // started in initDatas, destroys the banner and detaches the presenter; the null check
        // covers a presenter that was never injected.
        super.onDestroy();
        DownloadBookService.cancel();
        stopService(new Intent(this, DownloadBookService.class));
        doCloseBanner();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the onClick bindings through MainActivity$$ViewBinder; every
        // lookup there is required, so the layout must already be in place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs on every resume, so coming back to this screen can show the update
        // popup again.
        updateApp();
    }

    /**
     * Posts the package name and the fixed value "10", and parses the reply as plain JSON without
     * Encrypt.decode. With error "0" it builds an update popup from version, update_info, force,
     * md5 and down_url; any other error shows a toast, and a JSON error is only printed.
     */
    private void updateApp() {
        HttpEntity entity = Encrypt.encryptWithABC("com.mitevia.tiantian", "10");
        HttpManger.getInstance().post("https://api.reader-app.example/api/Index/update", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    String code = jo.getString("error");
                    if ("0".equals(code)) {
                        String data = jo.getString("data");
                        JSONObject joo = new JSONObject(data);
                        String version = joo.getString("version");
                        String content = joo.getString("update_info");
                        String isforce = joo.getString("force");
                        final String md5 = joo.getString("md5");
                        final String url = joo.getString("down_url");
                        // The package is kept at one fixed path, so a verified earlier download is
                        // installed directly instead of being fetched again.
                        final File oldfile = new File(Constant.FILE_SAVE_PATH + "tiantian.apk");
                        // Inflated from DeviceConfig.context rather than this activity, and the
                        // dialog is built on that same context.
                        View view = LayoutInflater.from(DeviceConfig.context).inflate(R.layout.layout_updata_popup_window, null);
                        TextView confirmTV = (TextView) view.findViewById(R.id.mTvContent);
                        TextView mTvSelect = (TextView) view.findViewById(R.id.mTvSelect);
                        ImageView cancelTV = (ImageView) view.findViewById(R.id.mIvClose);
                        Button mBtnFemale = (Button) view.findViewById(R.id.mBtnFemale);
                        final Dialog dialog = DialogUtils.show(DeviceConfig.context, view, 85, Gravity.CENTER, false);
                        mTvSelect.setText("-" + version + "更新-");
                        confirmTV.setText(Html.fromHtml(content));
                        // force "1" hides the close icon, leaving the install button as the
                        // popup's only control; any other value shows it.
                        if ("1".equals(isforce)) {
                            cancelTV.setVisibility(View.GONE);
                        } else {
                            cancelTV.setVisibility(View.VISIBLE);
                        }
                        mBtnFemale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cached file is reused only when its MD5 matches; otherwise
                                // any old file is deleted first and a fresh copy is downloaded to
                                // the same path.
                                if (oldfile.exists() && isFileMd5(oldfile, md5)) {
                                    Uri uri = Uri.fromFile(new File(oldfile.getAbsolutePath()));
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                    x.app().startActivity(intent);
                                } else {
                                    if (oldfile.exists()) {
                                        oldfile.delete();
                                    }
                                    // The download runs asynchronously, and the popup is dismissed
                                    // right after this call rather than when the download ends.
                                    downloadFile(url, Constant.FILE_SAVE_PATH + "tiantian.apk", new Callback.CacheCallback<File>() {
                                        @Override
                                        public boolean onCache(File result) {
                                            // Returning false rejects cached data, so the request
                                            // goes to the network.
                                            return false;
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // A file whose MD5 does not match is deleted and no
                                            // installer starts; a null or blank md5 from the
                                            // server also counts as a mismatch.
                                            if (!isFileMd5(file, md5)) {
                                                file.delete();
                                                return;
                                            }
                                            // Opens the system package installer through the
                                            // application context, which is why
                                            // FLAG_ACTIVITY_NEW_TASK is set on the intent.
                                            Uri uri = Uri.fromFile(file);
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                            x.app().startActivity(intent);
                                        }

                                        @Override
                                        public void onError(Throwable ex, boolean isOnCallback) {
                                        }

                                        @Override
                                        public void onCancelled(Callback.CancelledException cex) {
                                        }

                                        @Override
                                        public void onFinished() {
                                        }
                                    });
                                }
                                dialog.dismiss();
                            }
                        });
                        cancelTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        ToastUtils.showToast("不需要更新");
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorID) {
            }
        }, entity);
    }

    /**
     * Returns false for a null file, a null or blank expected value, or any read or digest error.
     * Otherwise it hashes the file's bytes with MD5 and compares the hex form with expected.
     */
    private static boolean isFileMd5(File file, String expected) {
        if (file == null || expected == null || expected.trim().length() == 0) {
            return false;
        }
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8192-byte chunks so the file never has to fit in memory; read returns -1 at
            // end of file.
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0..255 so each byte becomes exactly two
                // lowercase hex digits: byte -1 becomes 255, giving "ff", and byte 10 gives "0a";
                // the 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            // The comparison ignores case and trims expected, so an uppercase or space-padded
            // value from the server still matches.
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Starts an xUtils GET that saves the response body to path; setAutoResume lets an interrupted
     * download continue, and the returned Cancelable can stop the request.
     */
    public static <T> Callback.Cancelable downloadFile(String url,
                                                       String path,
                                                       Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true); // 设置断点续传
        params.setSaveFilePath(path); // 设置保存路径
        return x.http().get(params, callback);
    }

    @OnClick({R.id.fl_vip, R.id.tv_qiandao, R.id.fl_yaoqing})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_vip://充值VIP
                if (Encrypt.isEmpty(SharedPreferencesUtil.getInstance().getString("userid"))) {
                    if (firstLoginShow) {
                        dialog = DialogUtils.show(MainActivity.this, dialogView, 85, Gravity.CENTER, false);
                        dialog.show();
                        firstLoginShow = false;
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog.show();
                    }
                } else {
                    HttpEntity entity = Encrypt.encryptWithABC(SharedPreferencesUtil.getInstance().getString("userid"));
                    // Member-center reply: vip_status is saved to preferences; "0" opens the
                    // no-VIP popup, and any other value fills the expiry text and opens the VIP
                    // popup. A non-zero error or a parse failure shows nothing.
                    HttpManger.getInstance().post("http://api.reader-app.example/api/Member/center", new HttpCallBackInterface() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject json = new JSONObject(Encrypt.decode(result));
                                if (json.getString("error").equals("0")) {
                                    JSONObject object = json.getJSONObject("data");
                                    SharedPreferencesUtil.getInstance().putString("vip_status", object.getString("vip_status"));
                                    nVipTime = object.getString("vip_time");
                                    if ("0".equals(object.getString("vip_status"))) {
                                        if (firstNoVipShow) {
                                            dialogNoVip = DialogUtils.show(MainActivity.this, dialogNoVIPView, 85, Gravity.CENTER, false);
                                            dialogNoVip.show();
                                            firstNoVipShow = false;
                                        } else {
                                            if (dialogNoVip.isShowing()) {
                                                dialogNoVip.dismiss();
                                            }
                                            dialogNoVip.show();
                                        }
                                    } else {
                                        // The expiry text is written before show, so a reused VIP
                                        // popup displays the new value.
                                        String str2 = "会员到期时间:<font color='#F9884C'>" + TimeUtils.getStrTime(nVipTime) + "</font>";
                                        tv_vip_text.setText(Html.fromHtml(str2));
                                        if (firstVipShow) {
                                            dialogVip = DialogUtils.show(MainActivity.this, dialogVIPView, 85, Gravity.CENTER, false);
                                            dialogVip.show();
                                            firstVipShow = false;
                                        } else {
                                            if (dialogVip.isShowing()) {
                                                dialogVip.dismiss();
                                            }
                                            dialogVip.show();
                                        }
                                    }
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
                break;
            case R.id.tv_qiandao://签到
                if (Encrypt.isEmpty(SharedPreferencesUtil.getInstance().getString("userid"))) {
                    if (firstLoginShow) {
                        dialog = DialogUtils.show(MainActivity.this, dialogView, 85, Gravity.CENTER, false);
                        dialog.show();
                        firstLoginShow = false;
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog.show();
                    }
                } else {
                    // sign() sends the stored id, so it runs only after the empty check above.
                    sign();
                }
                break;
            // Same invite-info flow as the VIP popups' invite buttons, started from the header.
            case R.id.fl_yaoqing://分享
                if (Encrypt.isEmpty(SharedPreferencesUtil.getInstance().getString("userid"))) {
                    if (firstLoginShow) {
                        dialog = DialogUtils.show(MainActivity.this, dialogView, 85, Gravity.CENTER, false);
                        dialog.show();
                        firstLoginShow = false;
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        dialog.show();
                    }
                } else {
                    HttpEntity entity = Encrypt.encryptWithABC(SharedPreferencesUtil.getInstance()
                            .getString("userid"));
                    HttpManger.getInstance().post("http://api.reader-app.example/api/Invite/info", new HttpCallBackInterface() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject json = new JSONObject(Encrypt.decode(result));
                                if (json.getString("error").equals("0")) {
                                    JSONObject object = json.getJSONObject("data");
                                    info = new Info();
                                    info.setIcon(object.getString("icon"));
                                    info.setUrl(object.getString("url"));
                                    info.setTitle(object.getString("title"));
                                    info.setContent(object.getString("content"));
                                    if (firstShareShow) {
                                        dialogshare = DialogUtils.show(MainActivity.this, dialogshareView, 85, Gravity.CENTER, false);
                                        dialogshare.show();
                                        firstShareShow = false;
                                    } else {
                                        if (dialogshare.isShowing()) {
                                            dialogshare.dismiss();
                                        }
                                        dialogshare.show();
                                    }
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
                break;
        }
    }

    /**
     * Login takes two steps: OAuth verification completes first, then getPlatformInfo fetches the
     * profile whose uid, name and iconurl go to thirdLogin.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @param platform 平台名称
         * 开始登录
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            UMShareAPI.get(MainActivity.this).getPlatformInfo(MainActivity.this, share_media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e("===ss==>", map.toString());
                    String platform = null;
                    // Platform code sent to the server: QQ is "2" and WEIXIN is "1"; any other
                    // platform leaves it null.
                    if (SHARE_MEDIA.QQ.equals(share_media)) {
                        platform = "2";
                    } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                        platform = "1";
                    }
                    String uid = map.get("uid");
                    String nickName = map.get("name");
                    String icon = map.get("iconurl");
                    // The channel argument is the literal string "qudao".
                    thirdLogin(uid, platform, "qudao", nickName, icon);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // String.valueOf lets a null message be logged as "null".
                    Log.e("===ss==>", String.valueOf(throwable.getMessage()));
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Log.e("===ss==>", "onCancel");
                }
            });
        }

        /**
         * @param platform    平台名称
         * @param action      行为序号，用于唯一标识一个Activity
         * @param t           错误原因
         * @功能描述 登录失败
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("onError", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish the OAuth flow started by the login buttons
        // and call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//登录
    }

    /**
     * Sends uid, platform, icon, channel and nickname in that order. On error "0" it stores
     * user_id under "userid" and vip_status in shared preferences, and the header buttons check
     * that "userid" value before acting; a failure or a non-zero error changes nothing.
     */
    private void thirdLogin(String uid, String platform, String qudao, String nickName, String icon) {
        HttpEntity entity = Encrypt.encryptWithABC(uid, platform, icon, qudao, nickName);
        HttpManger.getInstance().post("http://api.reader-app.example/api/Member/access", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(Encrypt.decode(result));
                    if (json.getString("error").equals("0")) {
                        JSONObject object = json.getJSONObject("data");
                        User user = new User();
                        user.setUser_id(object.getString("user_id"));
                        user.setVip_status(object.getString("vip_status"));
                        SharedPreferencesUtil.getInstance().putString("userid", object.getString("user_id"));
                        SharedPreferencesUtil.getInstance().putString("vip_status", object.getString("vip_status"));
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

    /**
     * Posts the stored user id. On error "0" it writes the running total from count into the sign
     * popup and shows it, creating the popup on first use.
     */
    private void sign() {
        HttpEntity entity = Encrypt.encryptWithABC(SharedPreferencesUtil.getInstance()
                .getString("userid"));
        HttpManger.getInstance().post("http://api.reader-app.example/api/Member/sign", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(Encrypt.decode(result));
                    if (json.getString("error").equals("0")) {
                        JSONObject object = json.getJSONObject("data");
                        TextView textView = (TextView) dialogsignView.findViewById(R.id.textView4);
                        String str2 = "您已累计签到<font color='#F9884C'>" + object.getString("count") + "</font>天";
                        textView.setText(Html.fromHtml(str2));
                        if (firstSignShow) {
                            dialogsign = DialogUtils.show(MainActivity.this, dialogsignView, 85, Gravity.CENTER, false);
                            dialogsign.show();
                            firstSignShow = false;
                        } else {
                            if (dialogsign.isShowing()) {
                                dialogsign.dismiss();
                            }
                            dialogsign.show();
                        }
                    } else {
                        // Any non-zero error is reported as already signed today; the reply's own
                        // error text is not read.
                        Toast.makeText(MainActivity.this, "今天已经签到了!", Toast.LENGTH_SHORT).show();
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
