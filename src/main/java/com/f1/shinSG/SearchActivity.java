/*
 * Runs a full-screen search screen that hands one keyword back to the calling Activity and then
 * closes. A keyword can come from the text field, through the search button or the keyboard's
 * search action, or from a tap in the history view. All three go through submitSearch, which
 * ignores empty input and otherwise returns the keyword as the search_key extra with RESULT_OK.
 */
package com.F1.ShinSG;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.F1.ShinSG.main.SearchHistoryView;
import com.bridedex.widget.BackEditText;
import com.eltevia.core.utility.Microlog;

import org.apache.commons.lang.StringUtils;

public class SearchActivity extends BaseActivity
{
    protected SearchHistoryView historyView;
    protected BackEditText searchField;

    private Activity activity;

    /**
     * Shared by the search and cancel buttons, which it tells apart by view id.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_search_keyword) {
                String key = searchField.getText().toString().trim();
                submitSearch(key);
            } else if (v.getId() == R.id.btn_cancel) {
                // Finishes without setResult, so the caller gets the default canceled result with
                // no extra.
                finish();
            }
        }
    };

    protected void closeScreen() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.hold);
    }

    protected void returnSearchResult(String key) {
        Microlog.Debug("jdoe key  :  "+ key);
        Intent intent = new Intent();
        intent.putExtra("search_key",key);
        setResult(RESULT_OK,intent);
        closeScreen();
    }

    /**
     * Null or empty keys are ignored and the screen stays open. Text field input is trimmed first,
     * so whitespace-only input counts as empty, while history keywords are passed on as given.
     */
    protected void submitSearch(String key) {
        if (!StringUtils.isEmpty(key))
            returnSearchResult(key);
    }

    @Override
    public void goMenuCode(String code, String param)
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        baseType = "full";
        setContentView(R.layout.activity_search);
        historyView = findViewById(R.id.historyview);
        historyView.setOnEventListener(new SearchHistoryView.OnKeywordSelectedListener() {
            @Override
            public void onKeywordSelected(String keyword) {
                submitSearch(keyword);
            }
        });

        searchField = (BackEditText) findViewById(R.id.field_search);


        searchField.setOnEditTextImeBackListener(new BackEditText.OnImeBackListener() {
            @Override
            public void onImeBack(BackEditText editText, String text) {
                // Pressing back while the keyboard is up closes the screen without setting a
                // result.
                closeScreen();
            }
        });

        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String key = searchField.getText().toString().trim();
                    submitSearch(key);
                }
                // Returns true for every action, so non-search actions are consumed as well.
                return true;
            }
        });

        findViewById(R.id.btn_search_keyword).setOnClickListener(clickListener);
        findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
    }




    @Override
    protected void onResume() {
        super.onResume();
    }
}
