/*
 * Subclasses FileProvider without adding behaviour; all logic is inherited.
 */
package digital.wmt.mobile.android.clemsontigers.util

import androidx.core.content.FileProvider

class WMTFileProvider : FileProvider() {}
