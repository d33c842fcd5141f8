/*
 * Told when a booth row is tapped, with its bean and adapter position.
 */
package com.calverex.smart.marketing.booth.view;

import com.calverex.smart.marketing.booth.api.bean.MarketingBoothBean;

public interface IMarketingBoothClickListener {

    void onBoothClick(MarketingBoothBean bean, int position);
}
