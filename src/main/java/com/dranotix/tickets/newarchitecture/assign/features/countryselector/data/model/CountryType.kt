package com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.model

enum class CountryType { US, CA, MX, UK, IE, AU, NZ, OTHER;

    companion object {
        /** From an ISO 3166 region code (GB is UK); anything unsupported is OTHER. */
        fun fromRegion(region: String?): CountryType = when (region?.uppercase()) {
            "US" -> US
            "CA" -> CA
            "MX" -> MX
            "GB", "UK" -> UK
            "IE" -> IE
            "AU" -> AU
            "NZ" -> NZ
            else -> OTHER
        }
    }
}
