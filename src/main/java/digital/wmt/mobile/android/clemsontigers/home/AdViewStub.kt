/*
 * Empty marker type; HomeBlockDiff treats any two instances as one unchanged item.
 */
package digital.wmt.mobile.android.clemsontigers.home

class AdViewStub {
}
