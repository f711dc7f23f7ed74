/*
 * Holds compile-time app settings: API endpoints, the database and PDF file names, and a mock-API
 * switch.
 */
package digital.wmt.mobile.android.clemsontigers.util

class Constants {
    companion object {
        const val API_REAL_URL = "https://mobile.teamapp.example/api/"
        const val API_TEST_URL = "https://mobile.test.teamapp.example/api/"
        const val DB_NAME = "teamapp.db"
        const val PDF_FILE_NAME = "PdfFile.pdf"
        const val ENABLE_MOCK_API = false
        /**
         * Points requests at the real endpoint.
         */
        const val API_BASE_URL = API_REAL_URL

    }
}
