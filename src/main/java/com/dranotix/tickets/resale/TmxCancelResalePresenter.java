/*
 * Sits between the cancel dialog and TmxCancelResaleModel. It creates the model, forwards
 * listener, delete and clear calls to it, and keeps the three backend access tokens from the
 * bundle for the model to use when it has no context.
 */
package com.dranotix.tickets.resale;

import android.content.Context;
import android.os.Bundle;

public class TmxCancelResalePresenter {

    public TmxCancelResaleModel mModel;

    public String mHostAccessToken;
    public String mArchticsAccessToken;
    public String mMfxAccessToken;

    public TmxCancelResalePresenter(Context context, Bundle bundle) {
        // The model gets this presenter before the tokens below are read. This order works because
        // the model asks for tokens only when request headers are built.
        mModel = new TmxCancelResaleModel(context, this, bundle);

        if (bundle != null) {
            mHostAccessToken = bundle.getString("host_access_token");
            mArchticsAccessToken = bundle.getString("archtics_access_token");
            mMfxAccessToken = bundle.getString("mfx_access_token");
        }
    }

    public void setListener(TmxCancelResaleListener tmxCancelResaleListener) {
        mModel.setListener(tmxCancelResaleListener);
    }

    public void deleteResale() {
        mModel.deleteResale();
    }

    public void clearState() {
        mModel.clearState();
    }

    public String getArchticsAccessToken() {
        return mArchticsAccessToken;
    }

    public String getHostAccessToken() {
        return mHostAccessToken;
    }

    public String getMfxAccessToken() {
        return mMfxAccessToken;
    }

}
