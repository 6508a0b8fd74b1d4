/*
 * Separates string-valued dimensions from number-valued fact dimensions.
 */
package com.eldelia.tagworks.data

enum class DimensionType {
    GENERAL_TYPE, FACT_TYPE
}
