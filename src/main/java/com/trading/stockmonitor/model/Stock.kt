package com.trading.stockmonitor.model

import java.util.Date

/**
 * メインの Stockデータクラス
 */
data class Stock(
    val code: String,
    val unit: Int,
    val name: String,
    val nextVestingDate: Date?,
    val securitiesStates: Map<Securities, SecuritiesState>,
    val gmoLimit: Int?,
    
    val kabucomPremium: String?,
    val kabucomRatio: String?,
    
    val lendingType: LendingType,
    
    val lendingStatus: LendingStatus
)
