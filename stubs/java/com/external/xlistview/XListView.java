// Stand-in for the XListView pull-to-refresh ListView: a header line with the last refresh time; pulling it down past its height refreshes.
package com.external.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView mHeader, mFooter;
    private final int mHeaderHeight;
    private IXListViewListener mListener;
    private boolean mPullRefresh, mRefreshing;
    private String mTime = "";
    private float mLastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeader, null, false);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setText("加载更多");
        mFooter.setMinHeight(mHeaderHeight);
        mFooter.setVisibility(GONE);
        mFooter.setOnClickListener(v -> {
            mFooter.setText("正在加载...");
            if (mListener != null) mListener.onLoadMore();
        });
        addFooterView(mFooter, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setRefreshTime(String time) {
        mTime = time;
        showHeader(mHeader.getLayoutParams().height, mRefreshing ? "正在刷新..." : "下拉刷新");
    }

    public void stopRefresh() {
        mRefreshing = false;
        showHeader(0, "下拉刷新");
    }

    public void stopLoadMore() {
        mFooter.setText("加载更多");
    }

    private void showHeader(int height, String state) {
        mHeader.setText(state + "\n最后更新：" + mTime);
        mHeader.getLayoutParams().height = Math.max(height, 0);
        mHeader.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) mLastY = ev.getRawY();
        int height = mHeader.getLayoutParams().height;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mPullRefresh && !mRefreshing && getFirstVisiblePosition() == 0 && (dy > 0 || height > 0)) {
                    height += (int) (dy / 1.8f);
                    showHeader(height, height > mHeaderHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                break;
            default:
                mLastY = -1;
                if (!mRefreshing && height > mHeaderHeight) {
                    mRefreshing = true;
                    showHeader(mHeaderHeight, "正在刷新...");
                    if (mListener != null) mListener.onRefresh();
                } else if (!mRefreshing && height > 0) {
                    showHeader(0, "下拉刷新");
                }
        }
        return super.onTouchEvent(ev);
    }
}
