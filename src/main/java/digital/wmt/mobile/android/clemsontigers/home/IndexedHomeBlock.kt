/*
 * Pairs a home block name with its mutable position index.
 */
package digital.wmt.mobile.android.clemsontigers.home

data class IndexedHomeBlock(var index: Int,
                            var name: String)
