// Stand-in for the AWS Android SDK's CognitoCachingCredentialsProvider: keeps the identity id in SharedPreferences.
package com.amazonaws.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider extends CognitoCredentialsProvider {
    private final SharedPreferences prefs;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        super(identityPoolId, region);
        prefs = context.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE);
    }

    /** The id cached for this pool, or a new one, which is cached, so it stays the same across starts. */
    @Override
    public String getIdentityId() {
        String key = identityPoolId + ".identityId";
        String id = prefs.getString(key, null);
        if (id == null) {
            id = super.getIdentityId();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
