/*
 * Adds a callback for the chosen SharePlatform to the base share callback contract.
 */
package com.calverex;

import com.calverex.thingsmart.rn_share_api.ShareCallback;
import com.calverex.thingsmart.rn_share_api.SharePlatform;

public interface ExtendShareCallback extends ShareCallback {
    void onPlatformSelected(SharePlatform platform);
}
