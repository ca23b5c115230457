/*
 * Turns reaching the bottom of the list into a single onLoadMore call, then blocks further calls
 * through isLoadingMore until the owner calls onLoadMoreComplete. The view listens to its own
 * scrolls, so setting another scroll listener on it stops the loading.
 */
package com.example.gongju;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 滑到底部加载更多: onLoadMore is called once when the user scrolls to the last row, and not
 * again until onLoadMoreComplete.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener onLoadMoreListener;
	private boolean isLoadingMore;
	private int scrollState = SCROLL_STATE_IDLE;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public void onLoadMoreComplete() {
		// Must be called after every load, failed ones included, or no later onLoadMore is made.
		isLoadingMore = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Layout passes report scrolls too; only the user's scrolling loads more.
		if (scrollState != SCROLL_STATE_IDLE && onLoadMoreListener != null && !isLoadingMore
				&& totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before the call so that scrolls fired while the listener runs can't load twice.
			// Example: first 15, visible 5, total 20 gives 20 >= 20, which loads. The check total
			// > 0 stops an empty list, where 0 + 0 >= 0, from loading.
			isLoadingMore = true;
			onLoadMoreListener.onLoadMore();
		}
	}
}
