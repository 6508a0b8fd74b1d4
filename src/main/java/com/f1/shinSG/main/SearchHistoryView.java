/*
 * Shows the stored search history as tappable rows, each with its keyword and a month.day date.
 * The view inflates its own layout into itself, loads the history through AppUtils and reports
 * taps to an optional listener. The delete-all button clears the stored history and reloads it,
 * which hides the view.
 */
package com.F1.ShinSG.main;

import app.core.data.model.SearchKeyword;
import app.core.util.DateParser;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.F1.ShinSG.R;
import com.F1.ShinSG.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchHistoryView extends LinearLayout {
    
    protected List<SearchKeyword> history;
    /**
     * May be null, in which case taps are ignored; the click handler reads this field at tap time,
     * so it can be set after construction.
     */
    protected OnKeywordSelectedListener eventListener;
    
    public SearchHistoryView() {
        this(null, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    /**
     * With an empty history the old rows are removed and the view is made GONE.
     */
    protected void reloadHistory() {
        // Each call reads the history again and rebuilds every row, so calling it repeatedly does
        // not duplicate rows.
        this.history = AppUtils.getSearchHistory();
        if (this.history != null && this.history.size() > 0) {
            this.setVisibility(View.VISIBLE);
            
            ViewGroup container = (ViewGroup) this.findViewById(R.id.container);
            container.removeAllViews();
            ViewGroup w;
            TextView txtV;
            
            // Formats as two-digit month, a dot, then two-digit day, for example month 3, day 7
            // becomes "03.07".
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd", Locale.ENGLISH);
            
            for (SearchKeyword item : this.history) {
                // Each row is inflated without a parent, added at the end of the loop, and tagged
                // with its keyword so the click handler can read it back.
                w = (ViewGroup) LayoutInflater.from(this.getContext()).inflate(R.layout.search_history_item, null);
                w.setTag(item);
                
                txtV = (TextView) w.findViewById(R.id.field_keyword);
                txtV.setText(item.keyword);
                
                txtV = (TextView) w.findViewById(R.id.field_date);
                Date dateVal = DateParser.parse(item.date);
                // A date that fails to parse shows as blank text, not as an error.
                if (dateVal != null) {
                    txtV.setText(dateFormat.format(dateVal));
                } else {
                    txtV.setText("");
                }
                
                w.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchKeyword item = (SearchKeyword) v.getTag();
                        if (item != null) {
                            if (eventListener != null) {
                                eventListener.onKeywordSelected(item.keyword);
                            }
                        }
                    }
                });
                
                container.addView(w);
            }
        } else {
            ((ViewGroup) this.findViewById(R.id.container)).removeAllViews();
            this.setVisibility(View.GONE);
        }
    }
    
    protected void initView() {
        // This must run before reloadHistory, which looks up the container inside this inflated
        // layout.
        LayoutInflater.from(this.getContext()).inflate(R.layout.search_history_view, this, true);
        this.reloadHistory();
        
        Button btn = (Button) this.findViewById(R.id.btn_delete_all);
        // The string resource is parsed as HTML, so any markup in it is rendered on the button.
        btn.setText(Html.fromHtml(this.getResources().getString(R.string.delete_search_history)));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the clear the history is empty, so reloadHistory removes the rows and sets
                // the view to GONE.
                AppUtils.clearSearchHistory();
                reloadHistory();
            }
        });
    }

    public void setOnEventListener(OnKeywordSelectedListener eventListener) {
        this.eventListener = eventListener;
    }

    public static interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }
}
