/*
 * Shows the user's clipped items in a six-page ViewPager. Each page is a CatalogTabView fragment
 * backed by the matching CatalogListAdapter in arrFragmentInfo. onCreate settles the starting tab
 * and store code from the intent, then builds the pager. Every onResume reloads data: in
 * smart-catalog mode through the catalog request, which then chains into the mark-box list,
 * otherwise through the mark-box list alone. The mark-box response is split by category into
 * theme, news, event and coupon lists, and only the current page's empty-state view is toggled. A
 * collapsible header follows list scrolling through the ScrollListener callbacks, while row
 * buttons start clip-off, fit-follow and share flows whose callbacks reload or update rows.
 */
package com.F1.ShinSG.renew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.F1.ShinSG.R;
import com.F1.ShinSG.home.callback.HomeCallback;
import com.F1.ShinSG.renew.adapter.CatalogListAdapter;
import com.F1.ShinSG.renew.database.ContentDb;
import com.F1.ShinSG.renew.database.FitFollowDb;
import com.F1.ShinSG.renew.dialog.ClipOffDialog;
import com.F1.ShinSG.renew.dialog.FitFollowDialog;
import com.F1.ShinSG.renew.dialog.FitFollowOffDialog;
import com.F1.ShinSG.renew.dialog.SnsShareDialog;
import com.F1.ShinSG.renew.parser.ApiRequest;
import com.F1.ShinSG.renew.parser.ApiResponse;
import com.F1.ShinSG.renew.parser.TagFilterJsonObj;
import com.F1.ShinSG.renew.parser.TagFilterSS336Handler;
import com.F1.ShinSG.renew.serverdata.CountDownData;
import com.F1.ShinSG.renew.serverdata.StoreInfo;
import com.F1.ShinSG.renew.view.CatalogTabView;
import com.F1.ShinSG.renew.view.FragmentPagerAdapterBase;
import com.F1.ShinSG.renew.view.ObservableListView;
import com.F1.ShinSG.renew.view.ScrollDirection;
import com.F1.ShinSG.renew.view.ScrollListener;
import com.F1.ShinSG.renew.view.ScrollMath;
import com.F1.ShinSG.renew.view.SlidingTabLayout;
import com.F1.ShinSG.request.RequestBuilder;
import com.F1.ShinSG.utils.AppUtils;
import com.F1.ShinSG.utils.CryptoUtil;
import com.F1.ShinSG.view.dialog.MessageDialog2;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.utility.Microlog;

import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List fragments report scroll direction and header drags through ScrollListener. Row clicks
 * arrive through onItemClick, and button clicks inside rows and the top button arrive through
 * onClick.
 */
public class NewMarkBoxActivity extends IActivityCommon implements HomeCallback, View.OnClickListener, AdapterView.OnItemClickListener, ScrollListener {

    private ViewPager viewPager;
    private MarkBoxPagerAdapter pagerAdapter;
    private View headerView;
    private View toolbarView;
    /**
     * Scroll offset where the current touch drag took over the header. onHeaderScroll subtracts
     * it, and any direction change resets it to 0.
     */
    private int headerScrollY;
    public static final String ARG_INITIAL_POSITION = "ARG_INITIAL_POSITION";
    /**
     * Created on first use and then reused. heartAnimation gets a new listener on every clip-off
     * so its end handler refers to that row's icons.
     */
    private TranslateAnimation showTopAnimation, hideTopAnimation, heartAnimation;
    private TextView countText;
    /**
     * Page code of the tab to open, one of "11", "02", "04", "03" or "05". onCreate normalises it
     * and onPageSelected rewrites it to match the selected page.
     */
    private String subBtnType;
    /**
     * One adapter per pager page, indexed like the page position. It is filled in initViewPager,
     * which must run before any response arrives.
     */
    private CatalogListAdapter[] arrFragmentInfo = new CatalogListAdapter[6];

    /**
     * Stays -1 until initViewPager maps subBtnType to a page. It then indexes both arrFragmentInfo
     * and tabContents.
     */
    private int currentTab = -1;
    /**
     * Unsplit items of the last mark-box response. It is cleared and refilled on each successful
     * load before being split into the lists below.
     */
    private ArrayList<CountDownData> contDownList = new ArrayList<>();
    private ArrayList<CountDownData> newsList = new ArrayList<>();
    private ArrayList<CountDownData> couponList = new ArrayList<>();
    private ArrayList<CountDownData> eventList = new ArrayList<>();
    private ArrayList<CountDownData> themaList = new ArrayList<>();
    /**
     * Items from the smart-catalog request. Its size is added to the mark-box count in countText.
     */
    private ArrayList<CountDownData> catalogList = new ArrayList<>();
    private Button topButton = null;
    private boolean callFromMain;
    private ArrayList<CatalogTabView> tabContents = null;
    /**
     * Static, so the static pager adapter can read it and it outlives one instance. "DSP_Y" turns
     * page 4 into the smart-catalog page, and a failed or empty catalog load resets it.
     */
    private static String smartCatalogDspYn = "";
    private static String smartCatalogName = "";
    /**
     * Store code used for sharing. onCreate resolves it from the intent or falls back to
     * AppUtils.getStoreCode.
     */
    private String storeCd;

    @Override
    public String getImplClassName() {
        return null;
    }

    @Override
    public void onDialogCallBack(int id) {

    }

    public void onCallback() {

    }

    private void openSmartCatalog() {

    }

    /**
     * Reopens this activity with page code "04". FLAG_ACTIVITY_SINGLE_TOP reuses an instance
     * already at the top of the task instead of stacking another.
     */
    private void openEventCatalog() {
        Intent intent = new Intent(this, NewMarkBoxActivity.class);
        intent.putExtra("sub_btn_type", "04");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Same relaunch as above, with page code "02".
     */
    private void openNewsCatalog() {
        Intent intent = new Intent(this, NewMarkBoxActivity.class);
        intent.putExtra("sub_btn_type", "02");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Same relaunch as above, with page code "03".
     */
    private void openCouponCatalog() {
        Intent intent = new Intent(this, NewMarkBoxActivity.class);
        intent.putExtra("sub_btn_type", "03");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Same relaunch as above, with page code "11".
     */
    private void openThemaCatalog() {
        Intent intent = new Intent(this, NewMarkBoxActivity.class);
        intent.putExtra("sub_btn_type", "11");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Hands the six prebuilt CatalogTabView fragments to the ViewPager and chooses page titles.
     * The first and last titles are empty.
     */
    private static class MarkBoxPagerAdapter extends FragmentPagerAdapterBase {
        private static final String[] TITLES = new String[] {
                "",
                "테마",
                "쇼핑뉴스",
                "이벤트/공지",
                "특가/쿠폰",
                ""
        };

        // 스마트 카달로그 이름은 이 클래스가 처음 로드될 때의 값을 사용한다.
        private static final String[] TITLES_Smart_Catalog = new String[] {
                "",
                "테마",
                "쇼핑뉴스",
                "이벤트/공지",
                smartCatalogName,
                ""
        };

        private int initialPosition;
        private ArrayList<CatalogTabView> fragments = null;

        public MarkBoxPagerAdapter(FragmentManager fragmentManager, ArrayList<CatalogTabView> fragmentList) {
            super(fragmentManager);
            this.fragments = fragmentList;
        }

        /**
         * Returns the prebuilt fragment for the position, so the pager never creates pages itself.
         * When initialPosition is positive it also gives the fragment an argument bundle with
         * ARG_INITIAL_POSITION set to 1.
         */
        @Override
        protected Fragment createFragment(int position) {
            final Fragment f;
            f = fragments.get(position);
            if (initialPosition > 0) {
                final Bundle args = new Bundle();
                args.putInt(ARG_INITIAL_POSITION, 1);
                f.setArguments(args);
            }
            return f;
        }

        /**
         * updateFragmentScroll sets this to 0 when the header is shown and to the header height
         * when it is hidden.
         */
        public void setInitialPosition(int position) {
            this.initialPosition = position;
        }

        @Override
        public int getCount() {
            // Always six pages, whichever title set is used.
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The flag is read on each call, so changing smartCatalogDspYn changes the titles the
            // next time the tab strip asks for them.
            if ("DSP_Y".equals(smartCatalogDspYn)) {
                return TITLES_Smart_Catalog[position];
            } else {
                return TITLES[position];
            }
        }
    }

    /**
     * Returns null when the adapter has no fragment for the current page. The caller stops in that
     * case.
     */
    private Fragment getCurrentFragment() {
        return pagerAdapter.getFragment(viewPager.getCurrentItem());
    }

    /**
     * Header height in pixels from a dimension resource. It serves both as the hide distance and
     * as the scroll threshold for hiding.
     */
    private int getHeaderHeight() {
        return (int) getResources().getDimension(R.dimen.header_markbox_view_height);
    }

    /**
     * The resource string needs one integer specifier, filled here with the count. Callers then
     * parse the result as HTML.
     */
    private String formatCountText(int stringResId, int maxCount) {
        return String.format(getString(stringResId), maxCount);
    }


    /**
     * Loads the mark-box list for the given type with request code 436. The loading indicator
     * stays up until one of the two callbacks hides it.
     */
    private void getMarkBoxApi(String listType) {
        Microlog.Debug("getMarkBoxApi start ::::::");

        this.showLoading(true);

        ApiRequest reqModule = new ApiRequest(this);
        reqModule.setRequest(436
                , RequestBuilder.getInstance(this).getMarkBoxList(listType));
        reqModule.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int requestCode, int resultCode, int result, String resultMessage) {
                Microlog.Debug("getMarkBoxApi onNewNetworkError ::::::::::");
                showLoading(false);
                // chkApiError decides whether the failure deserves a notice. When it returns
                // false, no dialog appears.
                if (chkApiError(resultCode, resultMessage)) {
                    final MessageDialog2 mdg = new MessageDialog2(
                            getResources().getText(R.string.msg_network_notification).toString(),
                            getResources().getText(R.string.msg_network_notification_detail4).toString());
                    mdg.showDialog(NewMarkBoxActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                        public void onClick(View v) {
                            mdg.getDialog().dismiss();
                        }
                    });
                }
            }

            @Override
            public void onNewNetworkSuccess(int requestCode, ApiResponse rtvApi) {
                Microlog.Debug("getMarkBoxApi onNewNetworkSuccess ::::::::::");
                showLoading(false);
                if (rtvApi != null) {
                    // The cast assumes this request is parsed into a TagFilterSS336Handler. Any
                    // other response type throws ClassCastException.
                    TagFilterSS336Handler handler = (TagFilterSS336Handler) rtvApi;

                    ArrayList<CountDownData> newsArr = new ArrayList<>();
                    // All lists are cleared before refilling, so repeated loads on every onResume
                    // do not duplicate rows.
                    contDownList.clear();
                    newsList.clear();
                    themaList.clear();
                    eventList.clear();
                    couponList.clear();
                    newsArr.clear();

                    contDownList.addAll(handler.getContDownList());

                    // Category "11", or "02" with subcategory "02", goes to theme. Other "02"
                    // items go to news, "04" to event and "03" to coupon, and anything else is
                    // held aside. For example, category "02" with subcategory "01" lands in news.
                    for (CountDownData data : contDownList) {
                        if (("11".equals(data.getCategory())) || ("02".equals(data.getCategory()) && "02".equals(data.getSubCategory()))) {
                            themaList.add(data);
                        } else if ("02".equals(data.getCategory()) && !"02".equals(data.getSubCategory())) {
                            newsList.add(data);
                        } else if ("04".equals(data.getCategory())) {
                            eventList.add(data);
                        } else if ("03".equals(data.getCategory())) {
                            couponList.add(data);
                        } else {
                            newsArr.add(data);
                        }
                    }
                    // Items held aside go in front of the news items, keeping their order. For
                    // example, news [A, B] and leftovers [X] show as X, A, B.
                    newsList.addAll(0, newsArr);

                    arrFragmentInfo[1].setItems(themaList);    // 테마
                    arrFragmentInfo[2].setItems(newsList);    // 쇼핑뉴스
                    arrFragmentInfo[3].setItems(eventList);    // 이벤트
                    // In smart-catalog mode page 4 shows catalogList from requestSmartCatalogList,
                    // so coupon items are not placed there.
                    if (!"DSP_Y".equals(smartCatalogDspYn)) {
                        arrFragmentInfo[4].setItems(couponList);    // 특가/쿠폰
                    }

                    // 데이터가 없을경우
                    if (currentTab == 1) {
                        // Only the current page's empty-state view is updated here. It is hidden
                        // when the list has rows and shown when it is empty. Other pages are
                        // updated when they become current in onPageSelected.
                        if (themaList.size() > 0) {
                            tabContents.get(currentTab).setThemaVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setThemaVisibility(View.VISIBLE);
                        }
                    } else if (currentTab == 2) {
                        if (newsList.size() > 0) {
                            tabContents.get(currentTab).setNewsVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setNewsVisibility(View.VISIBLE);
                        }
                    } else if (currentTab == 3) {
                        if (eventList.size() > 0) {
                            tabContents.get(currentTab).setEventVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setEventVisibility(View.VISIBLE);
                        }
                    } else if (!"DSP_Y".equals(smartCatalogDspYn) && currentTab == 4) {
                        if (couponList.size() > 0) {
                            tabContents.get(currentTab).setCouponVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setCouponVisibility(View.VISIBLE);
                        }
                    }

                    // Only the current page's adapter is notified here. onPageSelected notifies
                    // each page's adapter once it becomes current.
                    arrFragmentInfo[currentTab].notifyDataSetChanged();

                    // The more links are rebound on every load. Page 4 opens the coupon list
                    // normally and the smart catalog in smart-catalog mode.
                    tabContents.get(1).setMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openThemaCatalog();
                        }
                    });
                    tabContents.get(2).setMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openNewsCatalog();
                        }
                    });
                    tabContents.get(3).setMoreClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openEventCatalog();
                        }
                    });
                    if (!"DSP_Y".equals(smartCatalogDspYn)) {
                        tabContents.get(4).setMoreClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openCouponCatalog();
                            }
                        });
                    } else {
                        tabContents.get(4).setMoreClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openSmartCatalog();
                            }
                        });
                    }

                    // The count is mark-box items plus smart-catalog items. For example, 5
                    // mark-box and 3 catalog items show 8, and an empty response shows only the
                    // catalog count.
                    if (handler.getContDownList().size() > 0) {
                        String countString = formatCountText(R.string.str_markbox_list_count_bookmark, (handler.getContDownList().size() + catalogList.size()));

                        countText.setText((Html.fromHtml(countString)));
                    } else {
                        String countString = formatCountText(R.string.str_markbox_list_count_bookmark, catalogList.size());

                        countText.setText((Html.fromHtml(countString)));
                    }
                }
            }
        });
    }

    @Override
    protected void handlingPasswordReturn(int arg0, int arg1) {

    }

    @Override
    protected boolean handlingSequence(int arg0, Bundle arg1) {
        return false;
    }

    @Override
    public boolean backPrevState(Bundle arg0) {
        return false;
    }

    @Override
    public void showAppletProgress(boolean arg0) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_markbox_header);

        baseType = "module";
        if (getIntent() != null) {
            subBtnType = getIntent().getStringExtra("sub_btn_type");
            storeCd = getIntent().getStringExtra("sub_welcome_store");

            callFromMain = getIntent().getBooleanExtra("call_from_main", false);

            // The "sub_welcome_store" extra is matched against the store IDs in the store
            // manager's list and replaced by that store's code. With no match, or no store
            // manager, the ID is kept as is.
            if (storeCd != null) {
                // 매장 ID를 매장 코드로 변환한다.
                if (IActivityCommon.getStoreManagerStatic() != null) {
                    for (int j = 0; j < IActivityCommon.getStoreManagerStatic().getStoreList().size(); j++) {
                        if (IActivityCommon.getStoreManagerStatic().getStoreList().get(j).getStoreId().equals(storeCd)) {
                            storeCd = IActivityCommon.getStoreManagerStatic().getStoreList().get(j).getStoreCd();
                            break;
                        }
                    }
                }


            } else {
                // Without "sub_welcome_store", a non-empty "store_cd" extra is used directly as
                // the store code.
                if (getIntent().getStringExtra("store_cd") != null && !"".equals(getIntent().getStringExtra("store_cd"))) {
                    Microlog.Debug("NewMarkBoxActivity::onCreate CATALOG_STORE_CD = " + storeCd);
                    storeCd = getIntent().getStringExtra("store_cd");
                }
            }
        }

        // A missing or empty page code and the code "01" both fall back to "11", the theme page.
        if (TextUtils.isEmpty(subBtnType)) {
            subBtnType = "11";
        } else if ("01".equals(subBtnType)) {
            subBtnType = "11"; // 테마카다로그로 뿌려줌
        }

        // Any store code still null or empty after the intent checks falls back to
        // AppUtils.getStoreCode.
        if (storeCd == null || storeCd.isEmpty()) {
            storeCd = AppUtils.getStoreCode(this);
        }

        // Both values are re-read on every onCreate and written into the static fields shared with
        // the pager adapter.
        smartCatalogDspYn = AppUtils.getSmartCatalogValue(this, "AppMenuCategory");
        smartCatalogName = AppUtils.getSmartCatalogValue(this, "AppMenuNm");
        Microlog.Debug("NewMarkBoxActivity::onCreate strSmartCatalogDspYN = " + smartCatalogDspYn);
        Microlog.Debug("NewMarkBoxActivity::onCreate strSmartCatalogName = " + smartCatalogName);


        if ("DSP_Y".equals(smartCatalogDspYn) && TextUtils.isEmpty(smartCatalogName)) {    //스마트카달로그 딜리버월을 사용하지 않을땐 기존처럼 테마로 보여준다.
            // A "DSP_Y" flag with no catalog name counts as off. Clearing it here also lets the
            // next check send a "05" request to theme. Together the two checks keep "05" only when
            // a named smart catalog is on.
            smartCatalogDspYn = "";

            if ("05".equals(subBtnType)) {
                subBtnType = "11";
            }
        }

        if (!"DSP_Y".equals(smartCatalogDspYn)) {    //스마트카달로그 딜리버월을 사용하지 않을땐 기존처럼 테마로 보여준다.
            if ("05".equals(subBtnType)) {
                subBtnType = "11";
            }
        }

        // initViewPager reads subBtnType and smartCatalogDspYn, so it must follow the
        // normalisation above. bindTopButtonClick needs the topButton that initViews looks up.
        initViewPager();
        initViews();
        bindTopButtonClick();
        visibleBtnHome(this);
        contDb = ContentDb.getInstance(this);
        fitFollowDb = FitFollowDb.getInstance(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViewPager() {

        // 기본으로 스크롤할 아이템 포지션
        if ("11".equals(subBtnType)) {
            currentTab = 1;
        } else if ("02".equals(subBtnType)) {
            currentTab = 2;
        } else if ("04".equals(subBtnType)) {
            currentTab = 3;
        } else {
            // Any other code, such as "03" or "05", opens page 4, which shows coupons or the smart
            // catalog depending on the flag.
            currentTab = 4;
        }

        headerView = findViewById(R.id.header);
        ViewCompat.setElevation(headerView, getResources().getDimension(R.dimen.toolbar_elevation));

        toolbarView = findViewById(R.id.toolbar);


        // Each call builds fresh pages and adapters. requestSmartCatalogList calls this again
        // after a failed or empty result, replacing the pager adapter and all six pages.
        tabContents = new ArrayList<>();

        // Both display flags are read once here and passed to every adapter.
        String adapterSnsDspYn = AppUtils.getSnsDspYn(getApplicationContext(), "AppMenuNm");
        Microlog.Debug("viewPagerInit snsDspYn=" + adapterSnsDspYn);
        String adapterShopDspYn = AppUtils.getShopDspYn(getApplicationContext(), "AppMenuNm");
        Microlog.Debug("viewPagerInit shopDspYn=" + adapterShopDspYn);

        // Page i uses adapter arrFragmentInfo[i] and fragment tabContents.get(i). currentTab can
        // therefore index both.
        for (int i = 0; i < 6; i++) {
            arrFragmentInfo[i] = new CatalogListAdapter(this);
            // The activity receives button clicks inside rows through onClick and row clicks
            // through onItemClick.
            arrFragmentInfo[i].setClickListener(this);
            arrFragmentInfo[i].setSnsDspYn(adapterSnsDspYn);
            arrFragmentInfo[i].setShopDspYn(adapterShopDspYn);


            CatalogTabView tabView = new CatalogTabView();
            tabView.setAdapter(arrFragmentInfo[i]);
            tabView.setItemClickListener(this);

            tabContents.add(tabView);
        }

        pagerAdapter = new MarkBoxPagerAdapter(getSupportFragmentManager(), tabContents);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        // 기본 스크롤 위치 설정
        viewPager.setCurrentItem(currentTab);

        // Bind the tabs to the ViewPager
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setTabViewIds(R.layout.tab_indicator, android.R.id.text1);
        slidingTabLayout.setDistributeEvenly(true);
        // The tab strip also gets the start page so its indicator matches the pager.
        slidingTabLayout.setViewPager(viewPager, currentTab);


        slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab in step with the visible page, since every other handler
                // indexes arrFragmentInfo and tabContents with it.
                currentTab = position;
                // Showing the header on each page change also realigns the other pages' scroll
                // through updateFragmentScroll.
                showHeader();

                // For each page this logs a menu view, sets subBtnType to that page's code and
                // toggles its empty-state view. Pages 0 and 5 reuse the coupon and theme handling.
                switch (currentTab) {
                    case 0:
                        getMenuLogApi("MY_CLIP_COUPON", "", "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), "");
                        subBtnType = "03";

                        if (couponList.size() > 0) {
                            tabContents.get(currentTab).setCouponVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setCouponVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        getMenuLogApi("MY_CLIP_THEMA", "", "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), "");
                        subBtnType = "11";

                        if (themaList.size() > 0) {
                            tabContents.get(currentTab).setThemaVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setThemaVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        getMenuLogApi("MY_CLIP_NEWS", "", "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), "");
                        subBtnType = "02";

                        if (newsList.size() > 0) {
                            tabContents.get(currentTab).setNewsVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setNewsVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        getMenuLogApi("MY_CLIP_EVENT", "", "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), "");
                        subBtnType = "04";

                        if (eventList.size() > 0) {
                            tabContents.get(currentTab).setEventVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setEventVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        // In smart-catalog mode page 4's empty state follows catalogList and shows
                        // the catalog name.
                        if ("DSP_Y".equals(smartCatalogDspYn)) {
                            getMenuLogApi("MY_CLIP_CATALOG", "", "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), "");
                            subBtnType = "05";

                            if (catalogList.size() > 0) {
                                tabContents.get(currentTab).setCatalogVisibility(View.GONE, smartCatalogName);
                            } else {
                                tabContents.get(currentTab).setCatalogVisibility(View.VISIBLE, smartCatalogName);
                            }
                        } else {
                            getMenuLogApi("MY_CLIP_COUPON", "", "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), "");
                            subBtnType = "03";

                            if (couponList.size() > 0) {
                                tabContents.get(currentTab).setCouponVisibility(View.GONE);
                            } else {
                                tabContents.get(currentTab).setCouponVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 5:
                        getMenuLogApi("MY_CLIP_THEMA", "", "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), "");
                        subBtnType = "11";

                        if (themaList.size() > 0) {
                            tabContents.get(currentTab).setThemaVisibility(View.GONE);
                        } else {
                            tabContents.get(currentTab).setThemaVisibility(View.VISIBLE);
                        }
                        break;
                }

                // The newly current page's adapter is notified so rows loaded while it was off
                // screen are drawn.
                arrFragmentInfo[currentTab].notifyDataSetChanged();

                tabContents.get(1).setMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openThemaCatalog();

                    }
                });
                tabContents.get(2).setMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNewsCatalog();

                    }
                });
                tabContents.get(3).setMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEventCatalog();

                    }
                });
                tabContents.get(4).setMoreClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCouponCatalog();

                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });



        // Aligns every page except the current one with the header's starting position.
        updateFragmentScroll(isHeaderShown());
    }

    /**
     * Slides the top button down by three of its own heights over 500 ms, then sets it GONE. It
     * returns at once if the button is already GONE.
     */
    private void hideTopButton() {
        if (topButton.getVisibility() == View.GONE) return;
        // Clearing first stops any running show animation before the hide starts.
        topButton.clearAnimation();

        if (null == hideTopAnimation) {
            hideTopAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 3.0f);

            hideTopAnimation.setDuration(500);
            hideTopAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    topButton.setVisibility(View.GONE);
                }
            });
        }
        topButton.startAnimation(hideTopAnimation);
    }

    /**
     * The button becomes VISIBLE in onAnimationStart, so it slides up from three heights below
     * into place. It returns at once if it is already VISIBLE.
     */
    private void showTopButton() {
        if (topButton.getVisibility() == View.VISIBLE) return;
        topButton.clearAnimation();

        if (null == showTopAnimation) {
            showTopAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_SELF, 3.0f, Animation.RELATIVE_TO_SELF, 0.0f);

            showTopAnimation.setDuration(500);
            showTopAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                    topButton.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                }
            });
        }

        topButton.startAnimation(showTopAnimation);
    }

    @Override
    public void onScrollDirectionChanged(ScrollDirection direction) {
        // Resetting the drag origin makes the next onHeaderScroll measure from a fresh start.
        headerScrollY = 0;

        final Fragment f = getCurrentFragment();
        if (f == null) {
            return;
        }

        final View view = f.getView();
        if (view == null) {
            return;
        }

        int headerHeight = getHeaderHeight();


        ObservableListView listView = (ObservableListView) view.findViewById(R.id.scroll);
        if (listView == null) {
            return;
        }

        // Scrolling down always shows the header. Scrolling up hides it only once the list has
        // moved at least one header height: with a 150 px header, scrollY 100 shows it and 160
        // hides it. With no direction, a header left midway is shown, otherwise the other pages
        // are realigned.
        int scrollY = listView.getCurrentScrollY();
        if (direction == ScrollDirection.DOWN) {
            showHeader();
        } else if (direction == ScrollDirection.UP) {
            if (headerHeight <= scrollY) {
                hideHeader();
            } else {
                showHeader();
            }
        } else {
            if (!isHeaderShown() && !isHeaderHidden()) {
                showHeader();
            } else {
                updateFragmentScroll(isHeaderShown());
            }
        }
    }

    @Override
    public void onHeaderScroll(int y, boolean forceMoveByTouch, boolean fromScrollMethod) {
        // Calls not flagged fromScrollMethod leave the header untouched.
        if (fromScrollMethod) {

            int headerHeight = getHeaderHeight();
            float translationY = ViewHelper.getTranslationY(headerView);

            if (forceMoveByTouch && -headerHeight < translationY) {
                // When this runs, y minus the origin becomes 0 below, so the header is placed
                // fully shown.
                headerScrollY = y;
            }

            y = y - headerScrollY;

            // The header moves up by the distance scrolled since the origin, clamped between fully
            // hidden and fully shown. With a 150 px header and y 300, origin 250 gives -50 and
            // origin 0 gives -150.
            translationY = ScrollMath.clamp(-y, -headerHeight, 0.0f);
            // Cancels any running show or hide animation so it cannot override the position set
            // directly.
            ViewPropertyAnimator.animate(headerView).cancel();
            ViewHelper.setTranslationY(headerView, translationY);
        }
    }

    private void updateFragmentScroll(boolean isHeaderShown) {
        int headerHeight = getHeaderHeight();
        MarkBoxPagerAdapter adapter = (MarkBoxPagerAdapter) viewPager.getAdapter();
        // Pages created later take their start from this value: 0 with the header shown, the
        // header height when it is hidden.
        adapter.setInitialPosition(isHeaderShown ? 0 : headerHeight);

        for (int i = 0; i < adapter.getCount(); i++) {
            if (i == viewPager.getCurrentItem()) {
                continue;
            }
            Fragment f = adapter.getFragment(i);
            if (f == null) {
                continue;
            }
            View view = f.getView();
            if (view == null) {
                continue;
            }
            ObservableListView listView = (ObservableListView) view.findViewById(R.id.scroll);

            // With the header shown, lists scrolled away from the top go back to row 0 and the top
            // button hides. With the header hidden, lists less than one header height down move to
            // row 1 and the top button shows. The button changes only when another page has a
            // view.
            if (isHeaderShown) {
                hideTopButton();
                if (0 < listView.getCurrentScrollY()) {
                    listView.setSelection(0);
                }
            } else {
                showTopButton();
                if (listView.getCurrentScrollY() < headerHeight) {
                    listView.setSelection(1);
                }
            }
        }
    }

    /**
     * True only at translation exactly 0. A header left midway by onHeaderScroll counts as neither
     * shown nor hidden.
     */
    private boolean isHeaderShown() {
        final float translationY = ViewHelper.getTranslationY(headerView);
        return translationY == 0;
    }

    private boolean isHeaderHidden() {
        return ViewHelper.getTranslationY(headerView) == -getHeaderHeight();
    }

    /**
     * Animates the header up by its full height in 200 ms unless it is already there. The other
     * pages are realigned even when no animation starts.
     */
    private void hideHeader() {

        float translationY = ViewHelper.getTranslationY(headerView);
        float desiredTranslationY = -getHeaderHeight();

        if (translationY != desiredTranslationY) {
            ViewPropertyAnimator.animate(headerView).cancel();
            ViewPropertyAnimator.animate(headerView).translationY(desiredTranslationY).setDuration(200).start();
        }

        updateFragmentScroll(false);
    }

    /**
     * Same pattern as hideHeader: animates back to 0 when needed, then realigns the other pages
     * for the shown state.
     */
    private void showHeader() {
        if (ViewHelper.getTranslationY(headerView) != 0) {
            ViewPropertyAnimator.animate(headerView).cancel();
            ViewPropertyAnimator.animate(headerView).translationY(0).setDuration(200).start();
        }
        updateFragmentScroll(true);
    }

    /**
     * Runs on every resume, including the return from screens opened here. In smart-catalog mode
     * the catalog request itself chains into getMarkBoxApi.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if ("DSP_Y".equals(smartCatalogDspYn)) {
            requestSmartCatalogList();
        } else {
            getMarkBoxApi("01");
        }
    }

    private void bindTopButtonClick() {
        topButton.setOnClickListener(this);
    }

    // 뷰 초기화
    private void initViews() {
        // The top button starts hidden. The header logic shows it once the header is hidden.
        topButton = (Button) findViewById(R.id.catalog_btn_top);
        topButton.setVisibility(View.GONE);

        countText = (TextView) findViewById(R.id.item_markbox_list_text_count);
        // The count shows 0 until the first load finishes.
        String countString = formatCountText(R.string.str_markbox_list_count_bookmark, 0);
        countText.setText((Html.fromHtml(countString)));
    }

    /**
     * The third argument is sent as "info_content_dtlcd". onItemClick passes the item's detail
     * code there.
     */
    private void openGoodsInfo(String contentCd, String storeCd, String deputyNo) {
        Intent intent = new Intent(this, NewGoodsInfoActivity.class);
        intent.putExtra("info_content_id", contentCd);
        intent.putExtra("info_content_store", storeCd);
        intent.putExtra("info_content_dtlcd", deputyNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
    }

    /**
     * For detail code "88" the page loads with type "post_full", a parameter string and a back
     * flag. Any other code loads the URL as is with type "get".
     */
    private void openWebPage(String url, CountDownData data) {
        Intent intent = new Intent(this, NewWebActivity.class);
        if (TextUtils.isEmpty(data.getContentDtlCd()) == false && data.getContentDtlCd().equals("88")) {
            intent.putExtra("load_type", "post_full");
            String getParamData = "";
            // Only a logged-in user's fields go into the data. For a guest it starts empty.
            if (getUserDataMgr().isLogin()) {
                String custId = getUserDataMgr().getCustId();
                String custNm = getUserDataMgr().getUserName();
                String userId = getUserDataMgr().getUserId();
                String memberNo = getUserDataMgr().getMemberNo();
                String apiKey = getUserDataMgr().getConfig("apiKey");

                // Name, member number and user ID are each run through CryptoUtil.encrypt and then
                // Base64-encoded from their UTF-8 bytes. Customer ID and API key are sent as read.
                try {
                    custNm = CryptoUtil.encrypt(custNm, "YOUR_ENCRYPTION_KEY");
                    custNm = new String(Base64.encodeBase64(custNm.getBytes("UTF-8")));
                    memberNo = CryptoUtil.encrypt(memberNo, "YOUR_ENCRYPTION_KEY");
                    memberNo = new String(Base64.encodeBase64(memberNo.getBytes("UTF-8")));
                    userId = CryptoUtil.encrypt(userId, "YOUR_ENCRYPTION_KEY");
                    userId = new String(Base64.encodeBase64(userId.getBytes("UTF-8")));
                } catch (Exception e) {
                }

                getParamData = "cust_id=" + custId + "&cust_nm=" + custNm + "&user_id=" + userId + "&member_no=" + memberNo + "&api_key=" + apiKey;
            }
            // The query after the last '?' is appended to the data after '&' and cut from the URL.
            // For example, "a/b?x=1" with data "cust_id=7" becomes URL "a/b" and data
            // "cust_id=7&x=1". For a guest the data becomes "&x=1".
            if (url.contains("?")) {
                String plain = "&";
                plain = plain + url.substring(url.lastIndexOf("?") + 1, url.length());
                getParamData += plain;
                url = url.substring(0, url.lastIndexOf("?"));
            }

            Microlog.Debug("onNewBrowser :::::: webUrl=" + url);

            intent.putExtra("load_data", getParamData);
            intent.putExtra("content_dtlcd", data.getContentDtlCd());
            intent.putExtra("do_go_back", true);
        } else {
            intent.putExtra("load_type", "get");
        }
        // Every web screen gets the share menu and the whole item as "markbox_data", which needs
        // CountDownData to be Parcelable or Serializable.
        intent.putExtra("btm_menu", new String[]{"share"});
        intent.putExtra("markbox_data", data);
        intent.putExtra("load_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is ignored and the item index is the position minus one. For example,
        // position 3 reads item 2 from the current page's adapter.
        if (position > 0) {
            CountDownData item = arrFragmentInfo[currentTab].getItem(position - 1);
            // Codes "05" and "08" open the native goods screen when the link is empty or contains
            // ".xml", and the web page otherwise.
            if (item.getContentDtlCd().equals("05") || item.getContentDtlCd().equals("08")) {
                if (item.getLink().contains(".xml") || TextUtils.isEmpty(item.getLink())) {
                    openGoodsInfo(item.getContentId(), item.getStoreCd(), item.getContentDtlCd());
                } else {
                    openWebPage(item.getLink(), item);
                }
            } else if (item.getContentDtlCd().equals("99")) { // VIP 쿠폰인경우
                onVipWebView(item.getLink());
            } else if (item.getContentDtlCd().equals("777")) {
                // Code "777" opens the link through goIpnEvent with load type "get_full".
                goIpnEvent(item.getLink(), true, "get_full", false);
            } else {
                openWebPage(item.getLink(), item);
            }
        }
    }

    /**
     * Loads smart-catalog items with request code 482 and then always calls getMarkBoxApi("01"),
     * so the two loads run one after the other. A failed or empty result turns smart-catalog mode
     * off and rebuilds the pager before the mark-box load.
     */
    private void requestSmartCatalogList() {
        Microlog.Debug("getSmartCatalogData start ::::::");

        this.showLoading(true);

        ApiRequest req = new ApiRequest(this);
        req.setRequest(482
                , RequestBuilder.getInstance(this).getEmptyParams());
        req.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int requestCode, int resultCode, int result, String resultMessage) {
                Microlog.Debug("getSmartCatalogData onNewNetworkError ::::::::::");
                showLoading(false);

                // Clearing the flag before initViewPager makes the rebuilt pager use the normal
                // titles and the coupon page 4.
                smartCatalogDspYn = "";
                initViewPager();
                getMarkBoxApi("01");
            }

            @Override
            public void onNewNetworkSuccess(int requestCode, ApiResponse rtvApi) {
                Microlog.Debug("getSmartCatalogData onNewNetworkSuccess ::::::::::");
                showLoading(false);
                if (rtvApi != null) {
                    // The cast assumes this request returns a TagFilterJsonObj whose jsonData
                    // holds the parsed response.
                    TagFilterJsonObj tagHandler = (TagFilterJsonObj) rtvApi;

                    catalogList.clear();
                    JSONObject jsonObject = tagHandler.jsonData;

                    catalogList.addAll(parseContentList(jsonObject));


                    // Only a non-empty catalog result keeps smart-catalog mode, with page 4
                    // showing catalogList.
                    if (catalogList.size() > 0) {
                        arrFragmentInfo[4].setItems(catalogList);   // 스마트 카달로그

                        if (currentTab == 4) {
                            tabContents.get(currentTab).setCatalogVisibility(View.GONE, smartCatalogName);
                        }

                        arrFragmentInfo[currentTab].notifyDataSetChanged();
                    } else {
                        smartCatalogDspYn = "";

                        if ("05".equals(subBtnType)) {      // 마이클립에서 테마로 보여준다.
                            subBtnType = "11";
                        }

                        // The rebuild reads the updated subBtnType, so a "05" start now opens page
                        // 1.
                        initViewPager();
                    }
                }

                // Runs after every success, even with a null response, so the mark-box pages
                // always load after this request.
                getMarkBoxApi("01");
            }
        });
    }

    /**
     * Builds items from the response's "page" array. Every field is read with getString, so a
     * missing key throws JSONException and ends the loop. Items parsed before it are kept and the
     * rest are dropped. A null object gives an empty list.
     */
    private ArrayList<CountDownData> parseContentList(JSONObject obj) {
        ArrayList<CountDownData> resultList = new ArrayList<>();
        try {
            if (obj != null) {
                JSONArray pageArray = obj.getJSONArray("page");

                for (int i = 0; i < pageArray.length(); i++) {
                    JSONObject pageObject = pageArray.getJSONObject(i);
                    CountDownData data = new CountDownData();
                    data.setContentDtlCd(pageObject.getString("contentDtlCd"));
                    data.setTitle1(pageObject.getString("title1"));
                    data.setImgUrl2(pageObject.getString("imgUrl2"));
                    data.setBadge1(pageObject.getString("badge1"));

                    data.setLink(pageObject.getString("link"));
                    data.setExpDt(pageObject.getString("expDt"));
                    data.setOrgSalePrc(pageObject.getString("orgSalePrc"));
                    data.setClipLink(pageObject.getString("clipLink"));

                    resultList.add(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Microlog.Error("parseJsonData::::::" + e.getMessage());
        }

        return resultList;
    }

    /**
     * Asks the user to confirm removing a clip. The confirm button runs ClipOffClickListener with
     * the row view whose tag carries the item. With no configured text, the message is empty.
     */
    final void openEventDialog(View tagView) {
        ClipOffDialog dialog = new ClipOffDialog(this);

        String strClipOffText = AppUtils.getClipOffText(getApplicationContext(), "AppMenuNm");
        Microlog.Debug("NewMarkBoxActivity::clipOffTwoBtnTxt : " + strClipOffText);

        if (!TextUtils.isEmpty(strClipOffText)) {
            dialog.setMessage(strClipOffText);
        } else {
            dialog.setMessage("");
        }

        dialog.setConfirmListener(new ClipOffClickListener(NewMarkBoxActivity.this, dialog, tagView));

        dialog.show();
    }

    /**
     * Sends the clip-off for a smart-catalog item with request code 483, using the item's content
     * code. Success plays the clip-off animation, whose end reloads the lists. Failure only hides
     * the loading indicator, with no message and no reload.
     */
    final void sendSmartCatalogClip(final View tagView) {
        Microlog.Debug("sendSmartCatelogClip start ::::::");

        this.showLoading(true);

        final CountDownData catalogData = (CountDownData) tagView.getTag();

        ApiRequest req = new ApiRequest(this);
        req.setRequest(483
                , RequestBuilder.getInstance(this).sendSmartClip(catalogData.getContentCd()));
        req.setCallback(new ApiRequest.ApiCallback() {
            @Override
            public void onNewNetworkError(int requestCode, int resultCode, int result, String resultMessage) {
                Microlog.Debug("sendSmartCatelogClip onNewNetworkError ::::::::::");
                showLoading(false);

            }

            @Override
            public void onNewNetworkSuccess(int requestCode, ApiResponse rtvApi) {
                Microlog.Debug("sendSmartCatelogClip onNewNetworkSuccess ::::::::::");
                showLoading(false);
                // A null response hides the indicator but leaves the row as it was.
                if (rtvApi != null) {
                    playClipOffAnimation(tagView);
                }
            }
        });
    }

    /**
     * Moves the clip icon 100 px right and 100 px up in 300 ms. setFillAfter keeps it there until
     * the end handler swaps the row back to the default heart and reloads the list for the current
     * mode.
     */
    final void playClipOffAnimation(View tagView) {
        final ImageView defaultIcon = (ImageView) tagView.findViewById(R.id.item_markbox_btn_default_heart);
        final ImageView halfIcon = (ImageView) tagView.findViewById(R.id.item_markbox_btn_half_heart);
        final ImageView clipIcon = (ImageView) tagView.findViewById(R.id.item_markbox_btn_unit_clip);



        if (null == heartAnimation) {
            heartAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                    100.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -100f);

            heartAnimation.setDuration(300);
            heartAnimation.setFillAfter(true);
            heartAnimation.setInterpolator(this, android.R.anim.accelerate_interpolator);
        }

        // The listener is set on every call, even though the animation is shared, so the end
        // handler uses this row's icons.
        heartAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                halfIcon.setVisibility(View.GONE);
                clipIcon.setVisibility(View.GONE);
                defaultIcon.setVisibility(View.VISIBLE);
                // clearAnimation drops the kept end offset, so the hidden clip icon is back in
                // place when it is shown again.
                clipIcon.clearAnimation();

                if ("DSP_Y".equals(smartCatalogDspYn)) {
                    requestSmartCatalogList(); // 리스트 다시 가져옴
                } else {
                    getMarkBoxApi("01"); // 리스트 다시 가져옴
                }
            }
        });

        clipIcon.startAnimation(heartAnimation);
    }

    /**
     * Routes clicks by view ID. Row buttons carry the row's CountDownData as their view tag.
     */
    @Override
    public void onClick(final View view) {

        switch (view.getId()) {
            case R.id.catalog_btn_top:

                // Shows the header first, then scrolls the current page's list to the top.
                showHeader();
                tabContents.get(currentTab).listView.smoothScrollToPosition(0);

                break;

            case R.id.item_container_clip:
                // 스마트 카달로그는 777로 오던데 클립오프...

                openEventDialog(view);

                break;

            case R.id.item_markbox_container_fit_follow:
                // The button toggles by which of its two icons is visible. Following changes the
                // row only after the server request and the recheck. Unfollowing changes it only
                // after a confirm and a successful request.
                final CountDownData catalogData = (CountDownData) view.getTag();
                final ImageView followView = (ImageView) view.findViewById(R.id.item_markbox_btn_fit_follow);
                final ImageView followingView = (ImageView) view.findViewById(R.id.item_markbox_btn_fit_following);

                // fit follow 체크안되있을경우
                if (followView.getVisibility() == View.VISIBLE) {
                    // The Handler is created on the UI thread and handed to getMyFitFollowChkApi
                    // once the follow request succeeds. The icon swap, the "Y" mark, the notice
                    // dialog and the "FIT_FOLLOW" log happen only in its handleMessage.
                    final Handler handler = new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            catalogData.setFitFollowYn("Y");
                            followingView.setVisibility(View.VISIBLE);
                            followView.setVisibility(View.GONE);

                            final FitFollowDialog fitFollowDialog = new FitFollowDialog(NewMarkBoxActivity.this);

                            String strFitFollowOnText = AppUtils.getFitFollowOnText(getApplicationContext(), "AppMenuNm");
                            Microlog.Debug("NewMarkBoxActivity::fitFollowOnText : " + strFitFollowOnText);

                            if (!TextUtils.isEmpty(strFitFollowOnText)) {
                                fitFollowDialog.setMessage(strFitFollowOnText);
                            }else{
                                fitFollowDialog.setMessage("");
                            }
                            fitFollowDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fitFollowDialog.dismiss();
                                }
                            });
                            fitFollowDialog.show();

                            NewMarkBoxActivity.this.getMenuLogApi("FIT_FOLLOW", catalogData.getCategory() + "_" + catalogData.getId(), "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), catalogData.getCategory());
                        }
                    };
                    // Sends "Y" with the row's store, brand and md fields. Errors show the notice
                    // only when chkApiError returns true.
                    this.fitFollowApi(catalogData.getStoreCd(), catalogData.getBrandCd(), catalogData.getBrandNm(),
                            catalogData.getMdCd(), catalogData.getMdNm(), "Y", new ApiRequest.ApiCallback() {
                                @Override
                                public void onNewNetworkError(int requestCode, int resultCode, int result, String resultMessage) {
                                    showLoading(false);
                                    Microlog.Debug("NewMarkBoxActivity fitFollowApi onNewNetworkError ::::::::::");

                                    if (chkApiError(resultCode, resultMessage)) {
                                        final MessageDialog2 mdg = new MessageDialog2(
                                                getResources().getText(R.string.msg_network_notification).toString(),
                                                getResources().getText(R.string.msg_network_notification_detail4).toString());
                                        mdg.showDialog(NewMarkBoxActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                                            public void onClick(View v) {
                                                mdg.getDialog().dismiss();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onNewNetworkSuccess(int requestCode, ApiResponse rtvApi) {
                                    showLoading(false);
                                    Microlog.Debug("NewMarkBoxActivity fitFollowApi onNewNetworkSuccess ::::::::::");

                                    getMyFitFollowChkApi(handler);
                                }
                            });

                } else {

                    // Unfollowing first shows a confirm dialog. The request with "N" goes out only
                    // from its confirm button.
                    final FitFollowOffDialog offDialog = new FitFollowOffDialog(NewMarkBoxActivity.this);

                    String strFitFollowOffText = AppUtils.getFitFollowOffText(getApplicationContext(), "AppMenuNm");
                    Microlog.Debug("NewMarkBoxActivity::fitFollowOffTwoBtnTxt : " + strFitFollowOffText);

                    if (!TextUtils.isEmpty(strFitFollowOffText)) {
                        offDialog.setMessage(strFitFollowOffText);
                    } else {
                        offDialog.setMessage("");
                    }
                    offDialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            offDialog.dismiss();
                            // 버튼 바로 바꾸지 않고 api 날려서 성공시 바꾸자

                            fitFollowApi(catalogData.getStoreCd(), catalogData.getBrandCd(), catalogData.getBrandNm(),
                                    catalogData.getMdCd(), catalogData.getMdNm(), "N", new ApiRequest.ApiCallback() {
                                        @Override
                                        public void onNewNetworkError(int requestCode, int resultCode, int result, String resultMessage) {
                                            showLoading(false);
                                            Microlog.Debug("NewMarkBoxActivity couponSaveApi onNewNetworkError ::::::::::");

                                            if (chkApiError(resultCode, resultMessage)) {
                                                final MessageDialog2 mdg = new MessageDialog2(
                                                        getResources().getText(R.string.msg_network_notification).toString(),
                                                        getResources().getText(R.string.msg_network_notification_detail4).toString());
                                                mdg.showDialog(NewMarkBoxActivity.this, false, getString(R.string.msg_close), new View.OnClickListener() {
                                                    public void onClick(View v) {
                                                        mdg.getDialog().dismiss();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onNewNetworkSuccess(int requestCode, ApiResponse rtvApi) {
                                            showLoading(false);
                                            Microlog.Debug("NewMarkBoxActivity fitFollowApi onNewNetworkSuccess ::::::::::");

                                            // Unlike the follow path, the recheck gets no Handler
                                            // here, and the row is updated directly below.
                                            getMyFitFollowChkApi(null);

                                            catalogData.setFitFollowYn("N");
                                            followView.setVisibility(View.VISIBLE);
                                            followingView.setVisibility(View.GONE);

                                            NewMarkBoxActivity.this.getMenuLogApi("FIT_UNFOLLOW", catalogData.getCategory() + "_" + catalogData.getId(), "02", "", AppUtils.getStoreCode(NewMarkBoxActivity.this), catalogData.getCategory());
                                        }
                                    });
                        }
                    });

                    offDialog.show();
                }

                break;

            case R.id.item_markbox_btn_sns_share:
                // Sharing needs both the activity's storeCd and the item's id. If either is empty,
                // choosing a share target does nothing.
                final CountDownData snsCatalogData = (CountDownData) view.getTag();
                SnsShareDialog shareDialog = new SnsShareDialog(NewMarkBoxActivity.this);
                shareDialog.setShareSelectListener(new SnsShareDialog.ShareSelectListener() {
                    @Override
                    public void onShareSelected(int viewId) {
                        if (!TextUtils.isEmpty(storeCd) && !TextUtils.isEmpty(snsCatalogData.getId())) {
                            newListSnsShareSelect("", storeCd, "", snsCatalogData.getId(), viewId);
                            Microlog.Debug("NewMarkBoxActivity ::::::: onSnsShareSelect ::::::: mStoreCd : " + storeCd);
                            Microlog.Debug("NewMarkBoxActivity ::::::: onSnsShareSelect ::::::: catalogData.getId() : " + snsCatalogData.getId());
                        }
                    }
                });
                shareDialog.show();
                break;
        }
    }
}
