/*
 * Keeps one process-wide Cognito credentials provider and a fixed AP_NORTHEAST_1 region for the
 * cloud clients. init must be called with a Context before getProvider, which throws
 * IllegalStateException until then; later init calls keep the first provider.
 */
package com.trading.stockmonitor.cloud;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.regions.Regions;

public final class CredentialsHolder {
    public static final CredentialsHolder INSTANCE;
    private static CognitoCredentialsProvider provider;

    private static final Regions region = Regions.AP_NORTHEAST_1;

    private CredentialsHolder() {
    }

    public final CognitoCredentialsProvider getProvider() {
        CognitoCredentialsProvider current = provider;
        if (current == null) {
            throw new IllegalStateException("not initialized");
        }

        return current;
    }

    public final Regions getRegion() {
        return region;
    }

    public final void init(Context context) {
        if (provider == null) {
            // Built only on the first call. The region passed here is the same constant that
            // getRegion returns, so the clients built from this provider use the same region.
            provider = new CognitoCachingCredentialsProvider(context, "ap-northeast-1:00000000-0000-0000-0000-000000000000", region);
        }

    }

    static  {
        INSTANCE = new CredentialsHolder();
    }
}
