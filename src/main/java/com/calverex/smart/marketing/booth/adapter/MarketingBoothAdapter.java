package com.calverex.smart.marketing.booth.adapter;

import android.content.Context;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.calverex.smart.marketing.booth.api.bean.MarketingBoothBean;
import com.calverex.smart.marketing.booth.delegate.MarketingBoothDelegate;
import com.calverex.smart.marketing.booth.view.IMarketingBoothClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing marketing booth items through a single delegate; it keeps its own backing list
 * so the list handed to the base class stays the same instance.
 */
public class MarketingBoothAdapter extends ListDelegationAdapter<List<MarketingBoothBean>> {

    private List<MarketingBoothBean> items = new ArrayList<>();

    public MarketingBoothAdapter(Context context, IMarketingBoothClickListener click) {
        this.delegatesManager.addDelegate(new MarketingBoothDelegate(context, click));
    }

    @Override
    public void setItems(List<MarketingBoothBean> items) {
        // Copies into the owned list, so later changes to the caller's list don't reach the
        // adapter; null gives an empty list. The copy is taken before clearing, since the caller
        // may hand back the owned list itself (from getItems).
        List<MarketingBoothBean> given = items != null ? new ArrayList<>(items) : null;
        this.items.clear();
        if (given != null) {
            this.items.addAll(given);
        }
        super.setItems(this.items);
    }
}
