/*
 * Caches conversion files by product id. checkFile and checkDpFile ask the cloud only for
 * non-empty ids that are not cached yet. Both share one listener, which stores each returned file
 * under its own productId. A failure is only logged and stores nothing, so a later check asks
 * again. Two checks made before an answer arrives both send a request.
 */
package com.calverex.sdk.matter.control.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matterlib.MatterBusiness;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.sdk.bean.ProductCloudFileBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The data-point conversion files of the products the control engine converts for; a product's
 * file is fetched from the cloud once.
 */
public enum EngineFileCacheManager {
    INSTANCE;

    private static final String TAG = "thing_matter EngineFileCacheManager";
    /** The control engine version the files are asked for. */
    private static final String ENGINE_VERSION = "1.0";

    /** The files known, by product id. */
    public final Map<String, ProductCloudFileBean> files = new ConcurrentHashMap<>();

    /**
     * Shared by the single and batch requests; a later file for the same product replaces the
     * earlier one.
     */
    private final Business.ResultListener<ArrayList<ProductCloudFileBean>> keepFiles = new Business.ResultListener<ArrayList<ProductCloudFileBean>>() {
        @Override
        public void onFailure(String errorCode, String errorMsg) {
            L.w(TAG, "dp convert config failed: " + errorCode + " " + errorMsg);
        }

        @Override
        public void onSuccess(ArrayList<ProductCloudFileBean> result) {
            for (ProductCloudFileBean file : result) {
                files.put(file.productId, file);
            }
        }
    };

    public void checkFile(String productId) {
        // An empty id, or one already cached, sends no request.
        if (!TextUtils.isEmpty(productId) && !files.containsKey(productId)) {
            new MatterBusiness().getDpConvertConfig(productId, ENGINE_VERSION, null, keepFiles);
        }
    }

    public void checkDpFile(Set<String> productIds) {
        JSONArray productInfos = new JSONArray();
        for (String productId : productIds) {
            // Builds [{"productId": id}, ...] only from ids that are not cached: given a, b and c
            // with a cached, it holds b and c.
            if (!TextUtils.isEmpty(productId) && !files.containsKey(productId)) {
                productInfos.add(new JSONObject().fluentPut("productId", productId));
            }
        }
        // No request when every id is empty or cached.
        if (!productInfos.isEmpty()) {
            new MatterBusiness().getDpConvertConfigBatch(productInfos.toJSONString(), keepFiles);
        }
    }
}
