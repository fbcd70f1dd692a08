package com.google.appinventor.components.runtime;

class SwipeRefreshListener implements SwipeRefreshContainer.RefreshCallback {
    final RecyclerListView listView;

    SwipeRefreshListener(RecyclerListView listView) {
        this.listView = listView;
    }

    /**
     * The tag is ignored; every refresh triggers the same call.
     */
    @Override
    public void onRefresh(int tag) { 
        listView.SwipeRefresh();
    }

}
