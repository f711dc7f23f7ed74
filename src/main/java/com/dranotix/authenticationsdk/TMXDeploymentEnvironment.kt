/*
 * Closed set of parcelable singleton deployment environments, so a when that covers all five
 * objects needs no else branch.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents Deployment Environment.
 */
@Parcelize
public sealed class TMXDeploymentEnvironment : Parcelable {

  @Parcelize
  public object Production : TMXDeploymentEnvironment()

  @Parcelize
  public object Preproduction : TMXDeploymentEnvironment()

  @Parcelize
  public object Staging : TMXDeploymentEnvironment()

  @Parcelize
  public object Test : TMXDeploymentEnvironment()

  @Parcelize
  public object Development : TMXDeploymentEnvironment()
}
