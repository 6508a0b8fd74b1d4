/*
 * Shows a location history list for a month chosen from a dropdown. onCreate builds the month
 * labels, sets up the list and its animation, then loads the first month. Picking a month clears
 * the list and queues network request 143. handlingSequence receives that response and
 * populateHistory fills historyItems, which HistoryAdapter renders. Touches on the list are
 * ignored while its layout animation runs.
 */
package com.F1.ShinSG.option;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.eltevia.core.IActivityCommon;
import com.eltevia.core.network.model.ResponseParcel;
import com.eltevia.core.utility.DateUtility;

import java.util.ArrayList;
import java.util.Map;

public class OptionLocationHistoryActivity extends IActivityCommon
{
    /**
     * Shared by populateHistory, the month listener and the adapter; each change to it is followed
     * by notifyDataSetChanged.
     */
    private ArrayList<HistoryItem> historyItems = new ArrayList<HistoryItem>();
    private HistoryAdapter historyAdapter = new HistoryAdapter();
    private ListView listView;
    private String[] permittedMonths;
    /**
     * onCreate writes one label per permitted month into these seven fixed slots, so
     * getPermitMonth(7, ...) must not return more than seven entries.
     */
    private String[] monthLabels = new String[7];
    private String selectedMonth;
    private AutoCompleteTextView monthSpinner;
    /**
     * Set by the layout animation listener and read by the touch listener.
     */
    private boolean animating;
    private boolean busy;

    // 조회 요청
    private void requestHistory(String monthSelected)
    {
        // Shows loading, queues the request under code 143 and starts it; handlingSequence matches
        // the response by that code.
        showLoading (true, false);
        addNetTask(143,
            IActivityCommon.mNetOperator.requestLocationHistory(getUserDataMgr().getUserId(), getUserDataMgr().getUserId(), monthSelected));
        startNetTask();
    }
    
    // 조회 결과를 표시
    private void populateHistory(Map<String, ArrayList<String>> m)
    {
        // A null map leaves the current list unchanged.
        if(m != null)
        {
            historyItems.clear();
            // The loop length comes from the "userId" list, and the same index is read from the
            // other four lists, so each of them must be at least as long.
            for (int i = 0; i < m.get("userId").size(); i++)
            {
                String userId = m.get("userId").get(i);
                String channel = m.get("getChannel").get(i);
                String serviceName = m.get("channelServiceNm").get(i);
                String groupKind = m.get("groupKind").get(i);
                String  createDate = m.get("createDt").get(i);
                HistoryItem item = new HistoryItem(userId, channel, serviceName, groupKind, createDate);
                historyItems.add(item);
            }
            historyAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    protected void handlingPasswordReturn(int iReqNetCode, int iRetPws)
    {
    }

    @Override
    protected boolean handlingSequence(int iAction, Bundle bundle)
    {
        Bundle bd = bundle;
        // Expects the bundle to carry a ResponseParcel under "responseMessage".
        ResponseParcel repsParcel = bd.getParcelable("responseMessage");
        Map<String, ArrayList<String>> m = repsParcel.getDataResources();

        switch (iAction)
        {
            // 143 is the code queued in requestHistory; any other action returns false to report
            // it as unhandled.
            case 143:
                showLoading(false, false);
                populateHistory(m);
                return true;
        }

        return false;
    }
    
    // 요청한 조회 결과를 저장하는 데이터 구조
    private class HistoryItem {
        public String userId;
        public String channel;
        public String serviceName;
        public String groupKind;
        public  String  createDate;
        
        public HistoryItem(String userId, String channel, String serviceName, String groupKind, String createDate)
        {
            this.userId = userId;
            this.channel = channel;
            this.serviceName = serviceName;
            this.groupKind = groupKind;
            this.createDate = createDate;
        }
    }
    
    // 조회 결과를 표시하기 위한 리스트 뷰 어댑터
    public class HistoryAdapter extends BaseAdapter
    {

        class ViewHolder {
            public TextView receiverText;
            public TextView pathText;
            public TextView dateText;
        }
        
        /**
         * Drops everything from the last colon on, so "10:30:15" becomes "10:30". A string with no
         * colon, or one with a colon only at index 0, is returned unchanged.
         */
        private String trimSeconds(String time)
        {
            String temp;
            int colonPos = time.lastIndexOf(":");
            if(colonPos > 0)
                temp = time.substring(0, colonPos);
            else
                temp = time;
            return temp;
        }

        @Override
        public int getCount()
        {
            return historyItems.size();
        }

        @Override
        public Object getItem(int position)
        {
            return historyItems.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; a recycled view carries
            // its ViewHolder as its tag, which saves repeated lookups.
            if(view == null)
            {
                view = getLayoutInflater().inflate(R.layout.main_option_location_history_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.receiverText = (TextView)view.findViewById(R.id.textOptionOfferReceiver);
                viewHolder.pathText = (TextView)view.findViewById(R.id.textOptionTakingPath);
                viewHolder.dateText = (TextView)view.findViewById(R.id.textOptionDateOfferService);
                view.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder)view.getTag();
            }
            
            HistoryItem item = historyItems.get(position);
            // Each two-line cell joins two fields with a newline.
            viewHolder.receiverText.setText(item.userId + "\n" + item.groupKind);
            viewHolder.pathText.setText(item.channel);
            viewHolder.dateText.setText(item.serviceName + "\n" + trimSeconds(item.createDate));
            return view;
        }
    }
    
    AdapterView.OnItemClickListener monthItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Resets the arrow icon and empties the list right away, so no old rows stay on screen
            // while the request is pending.
            if(!busy){
                monthSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_down, 0);
                historyItems.clear();
                historyAdapter.notifyDataSetChanged();
                // Keeps the characters after the four-character year prefix and sends them as the
                // month parameter.
                selectedMonth = permittedMonths[position].substring(4);
                requestHistory(selectedMonth);
            }
        }
    };

    View.OnClickListener dropdownClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // A tap closes the dropdown if it is showing; otherwise it sets a new adapter over all
            // the month labels and opens the dropdown.
            if(!busy){
                if(monthSpinner.isPopupShowing())
                {
                    monthSpinner.dismissDropDown();
                    monthSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dropdown_down, 0);
                }
                else
                {
                    monthSpinner.setAdapter(new ArrayAdapter<String>(
                        OptionLocationHistoryActivity.this,
                        R.layout.item_dropdown_point_month,
                        monthLabels
                        )
                    );
                    monthSpinner.showDropDown();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        baseType = "full";
        setContentView(R.layout.main_option_location_history);

        permittedMonths = DateUtility.getPermitMonth(7, null);
        int i = 0;
        for(String s : permittedMonths)
        {
            // An entry shaped "YYYYMM" becomes "YYYY년MM월", using characters 0-4 and 4-6.
            monthLabels[i++] = s.subSequence(0, 4) + "년" + s.substring(4, 6) + "월";
        }

        listView = (ListView)findViewById(R.id.container);
        listView.setAdapter(historyAdapter);
        listView.setDivider(null);
        // The no-data layout is shown whenever the adapter count is zero, including while a
        // request is pending.
        listView.setEmptyView(findViewById(R.id.layout_has_no_data));
        setupListAnimation(listView);

        monthSpinner = (AutoCompleteTextView) findViewById(R.id.actv_spinner2);
        ArrayAdapter<String>monthAdapter = new ArrayAdapter<String>(this, R.layout.item_dropdown_point_month, monthLabels);
        
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setDropDownVerticalOffset(2);
        monthSpinner.setText(monthLabels[0]);
        monthSpinner.setOnItemClickListener(monthItemClickListener);
        monthSpinner.setOnClickListener(dropdownClickListener);
        // Here the layout and views are set up before super.onCreate is called.
        super.onCreate(savedInstanceState);
        // The listener does not read its parent or view arguments, so passing nulls with position
        // 0 loads the first month, which matches the label set above.
        monthItemClickListener.onItemClick(null, null, 0, 0);    // 디폴트 월의 데이타를 불러온다
    }

  @Override
  protected void onDestroy()
  {
      super.onDestroy();
  }
  @Override
  protected void onResume()
  {
    super.onResume();
  }

  protected void setupListAnimation(ListView pListView)
  {
      // Returning true consumes the event, so the list ignores touches while animating is true.
      pListView.setOnTouchListener(new View.OnTouchListener()
      {
          @Override
          public boolean onTouch(View v, MotionEvent event)
          {
              // Disable touch till complete the animation
              return animating;
          }
      });

      pListView.setLayoutAnimationListener(new Animation.AnimationListener()
      {
          @Override
          public void onAnimationStart(Animation aAnimation)
          {
              animating = true;
          }

          @Override
          public void onAnimationRepeat(Animation aAnimation)
          {
          }

          @Override
          public void onAnimationEnd(Animation aAnimation)
          {
              animating = false;
          }
      });

      // Make transparent to opaque animation
      AnimationSet animSet = new AnimationSet(true);

      // Each row fades in over 100 ms and slides down over 200 ms, starting one row height above
      // its final place.
      AlphaAnimation animSet1 = new AlphaAnimation(0.0f, 1.0f);
      animSet1.setDuration(100);
      animSet.addAnimation(animSet1);

      // Make top to bottom animation
      Animation animSet2 = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      animSet2.setDuration(200);
      animSet.addAnimation(animSet2);

      // Make delay to item
        pListView.setLayoutAnimation(new LayoutAnimationController(animSet, 0.5f));
    }

  @Override
  public String getImplClassName()
  {
      return "OptionLocationHistoryActivity";
  }

  @Override
  public void showAppletProgress(boolean pDisplay)
  {
  }
  @Override
  public boolean backPrevState(Bundle pOut)
  {
    return false;
  }
}
