/*
 * Abstract micro-service contract for stock data. A sync is started and then checked or observed
 * through callbacks, alongside add, update, delete and query operations that each take an
 * operation bean and report to a common listener.
 */
package com.calverex.smart.messagepush.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.messagepush.api.bean.StockCommonListener;
import com.calverex.smart.messagepush.api.bean.StockIsSyncBean;
import com.calverex.smart.messagepush.api.bean.StockOptBean;
import com.calverex.smart.messagepush.api.bean.StockSyncCallback;

public abstract class StockService extends MicroService {
    /**
     * The message push startup step calls this once the launcher is ready.
     */
    public abstract void startStockSync();

    public abstract boolean isStockSynced(StockIsSyncBean listener);

    public abstract void registerSyncCallback(StockSyncCallback stockSyncCallback);

    public abstract void unregisterSyncCallback(StockSyncCallback stockSyncCallback);

    public abstract void addStock(StockOptBean bean, StockCommonListener listener);

    public abstract void updateStock(StockOptBean stockOptBean, StockCommonListener listener);

    public abstract void deleteStock(StockOptBean stockOptBean, StockCommonListener listener);

    public abstract void queryStock(StockOptBean stockOptBean, StockCommonListener listener);
}
