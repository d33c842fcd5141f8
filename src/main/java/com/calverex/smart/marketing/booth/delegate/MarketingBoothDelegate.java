/*
 * Adapter delegate that accepts every position in a MarketingBoothBean list and inflates
 * marketing_booth_item for each row. On bind it writes the bean's title into tv_booth_title. Each
 * bind also sets a click handler that passes that bean and the holder's current adapter position
 * to IMarketingBoothClickListener.
 */
package com.calverex.smart.marketing.booth.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.marketing.booth.api.bean.MarketingBoothBean;
import com.calverex.smart.marketing.booth.view.IMarketingBoothClickListener;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.smart.app.R;

import java.util.List;

/**
 * Shows each booth as a title row; a tap on the row goes to the click listener with its bean.
 */
public class MarketingBoothDelegate extends AdapterDelegate<List<MarketingBoothBean>> {
    private final Context context;
    private final IMarketingBoothClickListener click;

    public MarketingBoothDelegate(Context context, IMarketingBoothClickListener click) {
        this.context = context;
        this.click = click;
    }

    /**
     * Returns true whatever the position or item, so this delegate accepts every entry in the
     * list.
     */
    @Override
    protected boolean isForViewType(@NonNull List<MarketingBoothBean> items, int position) {
        return true;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Passing attachToRoot false lets the RecyclerView add the row itself. The parent is
        // passed only so the layout's params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.marketing_booth_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is required. No
        // views are cached, so each bind looks the title view up again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<MarketingBoothBean> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        MarketingBoothBean bean = items.get(position);
        TextView title = holder.itemView.findViewById(R.id.tv_booth_title);
        title.setText(bean.getTitle());
        // The listener is replaced on every bind, so a recycled holder never reports an older
        // bean. getAdapterPosition is read at tap time, so a moved row gives its current index. It
        // can be RecyclerView.NO_POSITION (-1) once the holder has left the adapter.
        holder.itemView.setOnClickListener(v -> click.onBoothClick(bean, holder.getAdapterPosition()));
    }
}
