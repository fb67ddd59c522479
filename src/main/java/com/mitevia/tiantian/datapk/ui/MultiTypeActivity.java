/*
 * Builds a book-store screen: a header of shortcut buttons sits above a three-column grid of
 * ranked book sections. initDatas starts a chain of eight HTTP requests. Each success appends one
 * title row and six book rows to the shared datas list, then starts the next request. The adapter
 * is refreshed once, either at the end of the chain or at the first failure. adapter is created
 * only in configViews, and every path through the chain ends in adapter.refreshDatas, so
 * configViews must have run by then. Taps are dispatched by row type or view id to other screens.
 */
package com.mitevia.tiantian.datapk.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mitevia.tiantian.R;
import com.mitevia.tiantian.base.BaseActivity;
import com.mitevia.tiantian.component.AppComponent;
import com.mitevia.tiantian.datapk.adapter.TestHFGridMuiltTypeSpanSizeLookup;
import com.mitevia.tiantian.datapk.bean.RmListType1;
import com.mitevia.tiantian.datapk.bean.RmListType4;
import com.mitevia.tiantian.datapk.entitys.RmTypeData1;
import com.mitevia.tiantian.datapk.entitys.RmTypeData4;
import com.mitevia.tiantian.ui.activity.BookDetailActivity;
import com.mitevia.tiantian.ui.activity.SearchActivity;
import com.mitevia.tiantian.ui.activity.SubRankActivity;
import com.mitevia.tiantian.ui.activity.TopCategoryListActivity;
import com.mitevia.tiantian.ui.activity.TopCategoryListActivity2;
import com.mitevia.tiantian.ui.activity.TopRankActivity;
import com.mitevia.tiantian.utils.HttpCallBackInterface;
import com.mitevia.tiantian.utils.HttpManger;
import com.mitevia.tiantian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for row taps from the adapter (OnItemClick) and for clicks on the header
 * views (onClick).
 */
public class MultiTypeActivity extends BaseActivity implements BasicRecyViewHolder.OnItemClickListener, View.OnClickListener {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MultiTypeActivity.class));
    }
    /**
     * Row type codes stored in each HolderTypeData and compared against getType() in moreListener
     * and OnItemClick; type1 is given to section title rows and type4 to book rows.
     */
    public static final int type1 = 100;
    public static final int type4 = 103;

    RecyclerView recyclerView;

    /**
     * Shared list that the request callbacks append to in chain order; it reaches the adapter only
     * through setdata8 or showLoaded, so the grid stays empty until the chain ends.
     */
    List<HolderTypeData> datas = new ArrayList<>();
    HFMultiTypeRecyAdapter adapter;

    /**
     * Handles the more view inside title rows, registered through addSubViewListener. The view's
     * tag must hold an Integer row position, or the unboxing cast throws.
     */
    View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            // Only type1 rows act here; any other type matches no case and the click does nothing.
            switch (adapter.getData(position).getType()) {
                case type1:
                    RmListType1 titleRow = (RmListType1) adapter.getData(position);
                    // Passes the section's id, month and total rank ids and title, as stored on
                    // the title row by the setdata callbacks, to SubRankActivity.
                    SubRankActivity.startActivity(mContext, titleRow.getData().get_id(), titleRow.getData().getMonthRank()
                            , titleRow.getData().getTotalRank(), titleRow.getData().getTitle());
                    break;

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mainnew;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle("书城");

    }

    @Override
    public void initDatas() {
        // The dialog opened here is hidden by the last request in the chain, or by showLoaded when
        // the chain stops early.
        showDialog();
        // Only the first request is started here; every later one is started from the success
        // callback before it.
        setdata1();

    }

    @Override
    public void configViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycle);

        // Inflating with a null parent means layout params on the root of layout_topview are not
        // applied; the view becomes the adapter's head view, and the header fields below are
        // filled from it.
        topView = getLayoutInflater().inflate(R.layout.layout_topview, null);
        shop_rank = (LinearLayout) topView.findViewById(R.id.shop_rank);
        shop_male = (LinearLayout) topView.findViewById(R.id.shop_male);
        shop_female = (LinearLayout) topView.findViewById(R.id.shop_female);
        shop_vip = (LinearLayout) topView.findViewById(R.id.shop_vip);
        editText = (TextView) topView.findViewById(R.id.editText);

        // The adapter and its listeners are set up only once, so calling configViews again keeps
        // the same adapter instead of replacing the datas it shows.
        if (adapter == null) {
            adapter = new HFMultiTypeRecyAdapter();
            adapter.setHeadView(topView);
            adapter.setItemClickListener(this);//增加Item点击事件监听
            // Clicks on the rmTypeView1_more view inside a row go to moreListener rather than to
            // the item click listener.
            adapter.addSubViewListener(R.id.rmTypeView1_more, moreListener);
        }

        recyclerView.setAdapter(adapter);

        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        //设置占比例
        TestHFGridMuiltTypeSpanSizeLookup spanSizeLookup = new TestHFGridMuiltTypeSpanSizeLookup();
        // The lookup is given both the adapter and this 3-span manager; how many spans each row
        // takes is decided there, not here, and it is attached before the manager is set on the
        // RecyclerView.
        spanSizeLookup.setAdapter(adapter);
        spanSizeLookup.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        recyclerView.setLayoutManager(gridLayoutManager);//设置布局管理器
        // 8 is the spacing value handed to the decoration; its unit and how it is split between
        // cells are defined in that class, and its top offset is switched off.
        HFGridMultiTypeGapDecoration gapDecoration = new HFGridMultiTypeGapDecoration(8);
        gapDecoration.setOffsetTopEnabled(false);
        recyclerView.addItemDecoration(gapDecoration);//增加分割线

        //设置头布局点击事件
        shop_rank.setOnClickListener(this);
        shop_male.setOnClickListener(this);
        shop_female.setOnClickListener(this);
        shop_vip.setOnClickListener(this);
        // editText is a TextView used as a search button: tapping it opens SearchActivity instead
        // of taking input here.
        editText.setOnClickListener(this);
    }



    /**
     * First link of an eight-request chain. Each onSuccess starts the next request, so the
     * sections always land in datas in the order setdata1 to setdata8. Only setdata8 hands the
     * list to the adapter and hides the dialog. If any step fails or throws, the later steps never
     * run and showLoaded shows the sections collected so far instead.
     */
    private void setdata1() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/54d42d92321052167dfb75e3", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    // The ranking object is read out as a string and parsed a second time. If
                    // ranking or books is missing, one of the next calls throws, and the catch
                    // below ends the chain.
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    // The title row keeps the ranking's own _id, monthRank, totalRank and title
                    // from the response; moreListener later passes these on to SubRankActivity.
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "人气推荐");
                    commendTitleData.set_id(joo.getString("_id"));
                    commendTitleData.setMonthRank(joo.getString("monthRank"));
                    commendTitleData.setTotalRank(joo.getString("totalRank"));
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    // The title row goes in before its book rows, so each section stays contiguous
                    // in datas and follows the previous section.
                    datas.add(commend_type1);

                    JSONObject joos;
                    // Always takes exactly the first six books. With fewer than six, getJSONObject
                    // throws an IndexOutOfBoundsException, which the catch below takes, and the
                    // chain stops here. Each section adds 7 entries: one title row plus six book
                    // rows, so all eight sections add 56.
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        // The cover path is joined to the static host with no separator, so it
                        // must begin with a slash; for example "/a.jpg" becomes the host followed
                        // by "/a.jpg". setNumber stores this full image URL.
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        // This _id is what OnItemClick later passes to BookDetailActivity.
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    // The next request starts only after this whole section is in datas, which
                    // keeps the section order fixed.
                    setdata2();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Rows added before the throw stay in datas: if the fourth book lookup throws,
                    // the title row and three books are shown.
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                // Earlier sections are still shown; this section and all later ones are skipped.
                showLoaded();
            }
        });
    }
    /**
     * Ends the chain early, when a request fails or its answer can't be read: shows the sections
     * collected so far and hides the loading dialog.
     */
    private void showLoaded() {
        adapter.refreshDatas(datas);
        hideDialog();
    }

    /**
     * Second link: the same parsing as setdata1, with its own ranking id and label; a success
     * starts setdata3, and a failure or throw calls showLoaded.
     */
    private void setdata2() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/54d42e72d9de23382e6877fb", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "潜力推荐");
                    commendTitleData.set_id(joo.getString("_id"));
                    commendTitleData.setMonthRank(joo.getString("monthRank"));
                    commendTitleData.setTotalRank(joo.getString("totalRank"));
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    datas.add(commend_type1);

                    JSONObject joos;
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    setdata3();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                showLoaded();
            }
        });
    }
    /**
     * Third link: the same parsing as setdata1, with its own ranking id and label; a success
     * starts setdata4.
     */
    private void setdata3() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/564547c694f1c6a144ec979b", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "留存推荐");
                    commendTitleData.set_id(joo.getString("_id"));
                    commendTitleData.setMonthRank(joo.getString("monthRank"));
                    commendTitleData.setTotalRank(joo.getString("totalRank"));
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    datas.add(commend_type1);

                    JSONObject joos;
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    setdata4();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                showLoaded();
            }
        });
    }
    /**
     * Fourth link: the same parsing as setdata1, with its own ranking id and label; a success
     * starts setdata5.
     */
    private void setdata4() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/564eb878efe5b8e745508fde", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "完结推荐");
                    commendTitleData.set_id(joo.getString("_id"));
                    commendTitleData.setMonthRank(joo.getString("monthRank"));
                    commendTitleData.setTotalRank(joo.getString("totalRank"));
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    datas.add(commend_type1);

                    JSONObject joos;
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    setdata5();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                showLoaded();
            }
        });
    }
    /**
     * Fifth link. From here on, the title row's month and total rank ids are string literals
     * rather than values read from the response.
     */
    private void setdata5() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/564d853484665f97662d0810", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "人气推荐[女]");
                    commendTitleData.set_id(joo.getString("_id"));
                    // The month rank literal equals the ranking id requested above, so
                    // moreListener passes that same id to SubRankActivity.
                    commendTitleData.setMonthRank("564d853484665f97662d0810");
                    commendTitleData.setTotalRank("564d85b6dd2bd1ec660ea8e2");
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    datas.add(commend_type1);

                    JSONObject joos;
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    setdata6();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                showLoaded();
            }
        });
    }
    /**
     * Sixth link: its label is the same text as in setdata2, and its month rank literal equals the
     * requested ranking id; a success starts setdata7.
     */
    private void setdata6() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/564eee77e3a44c9f0e5fd7ae", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "潜力推荐");
                    commendTitleData.set_id(joo.getString("_id"));
                    commendTitleData.setMonthRank("564eee77e3a44c9f0e5fd7ae");
                    commendTitleData.setTotalRank("564eeeca5e6ba6ae074f10ec");
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    datas.add(commend_type1);

                    JSONObject joos;
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    setdata7();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                showLoaded();
            }
        });
    }
    /**
     * Seventh link; a success starts setdata8.
     */
    private void setdata7() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/564d8b6b36d10ccd6951195d", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "留存推荐");
                    commendTitleData.set_id(joo.getString("_id"));
                    // Here the month rank literal differs from the requested ranking id, while the
                    // total rank literal equals it.
                    commendTitleData.setMonthRank("564d8c37752bcca16a976168");
                    commendTitleData.setTotalRank("564d8b6b36d10ccd6951195d");
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    datas.add(commend_type1);

                    JSONObject joos;
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    setdata8();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                showLoaded();
            }
        });
    }
    /**
     * Last link: its month rank literal equals the requested ranking id, and only its success path
     * refreshes the adapter itself.
     */
    private void setdata8() {
        HttpManger.getInstance().getUrl("http://api.zhuishushenqi.com/ranking/564ee8ec146f8f1739777740", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String s) {
                try {
                    String data = JSON.parseObject(s).getString("ranking");
                    final JSONObject joo = JSON.parseObject(data);
                    JSONArray array = joo.getJSONArray("books");
                    RmListType1 commend_type1 = new RmListType1();
                    RmTypeData1 commendTitleData = new RmTypeData1(type1, "完结推荐");
                    commendTitleData.set_id(joo.getString("_id"));
                    commendTitleData.setMonthRank("564ee8ec146f8f1739777740");
                    commendTitleData.setTotalRank("564eeae6c3345baa6bf06e38");
                    commendTitleData.setTitle(joo.getString("title"));
                    commend_type1.setData(commendTitleData);
                    datas.add(commend_type1);

                    JSONObject joos;
                    for (int i = 0; i < 6; i++) {
                        joos = array.getJSONObject(i);
                        RmListType4 commend_type4_1 = new RmListType4();
                        RmTypeData4 commend_type4_1data = new RmTypeData4(type4, joos.getString("title"));
                        commend_type4_1data.setNumber("http://statics.zhuishushenqi.com" + joos.getString("cover"));
                        commend_type4_1data.set_id(joos.getString("_id"));
                        commend_type4_1.setData(commend_type4_1data);
                        datas.add(commend_type4_1);
                    }
                    // Does the same two steps as showLoaded. After a full run, datas holds 8
                    // sections of 7 rows each, 56 in all, plus whatever the adapter adds for the
                    // header.
                    adapter.refreshDatas(datas);
                    hideDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                    showLoaded();
                }

            }

            @Override
            public void onFailure(String errorID) {
                showLoaded();
            }
        });
    }

    @Override
    public void OnItemClick(View v, int adapterPosition) {
        // The row type is read through getPosition, but the row cast below is fetched at
        // adapterPosition - 1. Both lookups must resolve to the same row, or the cast to
        // RmListType4 throws ClassCastException.
        HolderTypeData typeData = adapter.getData(adapter.getPosition(adapterPosition));
        switch (typeData.getType()) {
            // Only book rows react to a tap; title rows and any other type match no case and are
            // ignored.
            case type4:
                RmListType4 bookRow = (RmListType4) adapter.getData(adapterPosition -1);
                // Opens the detail page with the book _id stored from that book's response entry.
                BookDetailActivity.startActivity(this,bookRow.getData().get_id());
                break;
        }
    }

    /**
     * Header views, found in configViews from the inflated layout_topview; they stay null until
     * configViews has run.
     */
    View topView;
    LinearLayout shop_rank, shop_male, shop_female, shop_vip;
    TextView editText;
    @Override
    public void onClick(View v) {
        // All five header views share this one listener, so the view id picks the target screen.
        switch (v.getId()) {
            case R.id.shop_rank://排行
                // The ranking button opens TopRankActivity through its own static starter.
                TopRankActivity.startActivity(this);
                break;
            case R.id.shop_male://书库
                // The male and female buttons open two different category list screens through
                // plain explicit Intents.
                startActivity(new Intent(this, TopCategoryListActivity.class));
                break;
            case R.id.shop_female:
                startActivity(new Intent(this, TopCategoryListActivity2.class));
                break;
            case R.id.shop_vip://VIP专区
                ToastUtils.showToast("功能开发中...");
                break;
            case R.id.editText:
                // The search text view opens SearchActivity; nothing is typed on this screen.
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
