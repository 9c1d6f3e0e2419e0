package com.tencent.intoo.module.location.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.location.LocationSettingActivity;
import com.tencent.intoo.module.location.business.LocationPresenter;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.main.R;

import java.util.List;

/**
 * Search page over the city list of the host presenter. The host must be a
 * LocationSettingActivity, or the casts in loadCities and CitySearchAdapter fail.
 */
public class CitySearchFragment extends Fragment implements View.OnTouchListener {

    private static final String TAG = "CitySearchFragment";

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private View rootView;


    private CitySearchAdapter adapter;

    private EditText searchEditText;

    private Handler handler;

    Runnable filterRunnable;

    List<CityItem> cityList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.citysearch_main, container, false);
        // onTouch returns true, so every touch on the root is consumed and does not reach views
        // beneath this fragment.
        rootView.setOnTouchListener(this);
        return rootView;
    }

    private void loadCities() {

        // With no host, this returns and leaves cityList as it was.
        if (getActivity() == null) {
            LogUtil.i(TAG, "initList, hostActivity is null. ");
            return;
        }

        // Keeps the repository's own list instance. setCities stores the reference without copying
        // it.
        LocationPresenter presenter = (LocationPresenter) ((LocationSettingActivity) getActivity()).getPresenter();
        cityList = presenter.getRepository().getCityList();

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Must exist before the text watcher below can post to it.
        handler = new Handler(Looper.getMainLooper());

        // Must run before adapter.setCities, or the adapter receives a null list.
        loadCities();

        recyclerView = rootView.findViewById(R.id.citysearch_recyclerview_filter);
        tvEmpty = rootView.findViewById(R.id.search_empty_view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        adapter = new CitySearchAdapter(this);
        adapter.setCities(cityList);
        recyclerView.setAdapter(adapter);


        final ImageView clearButton = rootView.findViewById(R.id.search_text_clear);
        clearButton.setOnClickListener(CitySearchFragment.this::clearSearchText);
        searchEditText = (EditText) rootView.findViewById(R.id.search_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }

                // debounce: only filter once typing pauses for 300 ms
                if (filterRunnable != null) {
                    handler.removeCallbacks(filterRunnable);
                }

                filterRunnable = () -> applyFilter(s);
                handler.postDelayed(filterRunnable, 300);

            }

            private void applyFilter(final CharSequence s) {
                // The query is trimmed, so "ab " and "ab" filter alike.
                adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, not after the debounce. A blank query restores the list
                // view at once, before the pending filter runs.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    updateEmptyState(false);
                }
            }

        });
        // Returns true only for Enter, which consumes the key. Other editor actions are left to
        // default handling.
        searchEditText.setOnEditorActionListener(CitySearchFragment::isEnterKey);
        // Shows the keyboard 500 ms after view creation. It is posted on a separate Handler, so
        // handler.removeCallbacks never cancels it.
        new Handler(Looper.getMainLooper()).postDelayed(CitySearchFragment.this::showKeyboardAndClick, 500);

        TextView searchTextBtn = rootView.findViewById(R.id.search_btn);
        // search_btn acts as back: it hides the keyboard and pops this fragment.
        searchTextBtn.setOnClickListener(CitySearchFragment.this::onBackClick);

    }


    private void clearSearchText(View v) {
        searchEditText.setText("");
    }


    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            return true;
        } else
            return false;
    }


    private void showKeyboardAndClick() {
        showSoftInput(getActivity(), searchEditText);
        searchEditText.performClick();
    }

    private void onBackClick(View v) {
        // Hides the keyboard before popping, while the host still has a focused view whose window
        // token can be used.
        hideInputMethod();

        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * A null context returns without doing anything. Flag 0 asks for a plain show.
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null)
            return;
        InputMethodManager inputMethodMgr = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodMgr != null) {
            inputMethodMgr.showSoftInput(view, 0);
        }
    }

    /**
     * Any exception is logged and swallowed, so onBackClick still pops the back stack.
     */
    protected final void hideInputMethod() {
        try {
            Activity hostActivity = getActivity();
            if (hostActivity == null) {
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) hostActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = hostActivity.getCurrentFocus();
            if (view != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "hideInputMethod >>> Exception while hideInputMethod:" + e);
        }
    }


    /**
     * isEmpty counts only for a non-blank query. With a blank query the list is always shown and
     * the empty view hidden, whatever isEmpty says.
     */
    public void updateEmptyState(boolean isEmpty) {
        final boolean isInitEmpty = TextUtils.isEmpty(searchEditText.getText().toString().trim());
        if (isInitEmpty) {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
