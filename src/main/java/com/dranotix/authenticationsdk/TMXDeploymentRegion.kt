/*
 * Closed set of two parcelable singleton regions, US and UK, describing the user's deployment.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents Region of TMX User.
 */
@Parcelize
public sealed class TMXDeploymentRegion : Parcelable {
    @Parcelize
    public object US : TMXDeploymentRegion()
    @Parcelize
    public object UK : TMXDeploymentRegion()
}
