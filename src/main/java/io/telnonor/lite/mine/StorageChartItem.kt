/*
 * Draws the storage usage card, showing a progress placeholder while StorageData is loading and a
 * usage chart once the sizes are known. Both branches use the same modifier chain, so the card
 * keeps its 16dp side margins, rounded dark background and insets when it switches.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Chart item for displaying storage usage visualization
 */
internal class StorageChartItem(
    private val fragment: StorageSpaceFragment,
    private val storageData: State<StorageData>
) {
    
    @Composable
    fun LazyItemScope.Content() {
        val data = storageData.value
        
        if (data.isLoading) {
            // Padding placed after background pads the content inside the card, so the top inset
            // is 16 + 24 = 40dp.
            fragment.MockLoading(
                percent = data.loadingPercent,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF141414))
                    .padding(16.dp)
                    .padding(top = 24.dp)
            )
        } else {
            val totalValue = data.tempCacheSize + data.otherDataSize + data.chatHistorySize
            
            // Share of phone storage held by the three categories, e.g. 100 + 50 + 50 MB on a 1000
            // MB phone gives 0.2. The division is floating-point, so a phoneTotal of 0 gives
            // Infinity or NaN rather than throwing.
            val scValue = totalValue.toFloat() / data.phoneTotal
            // Share used by the whole phone, e.g. 600 MB of 1000 MB gives 0.6, passed as the
            // secondary ratio.
            val ofValue = data.phoneUsage.toFloat() / data.phoneTotal
            // Same sum as totalValue, passed as a byte count rather than a ratio.
            val usedSize = data.tempCacheSize + data.chatHistorySize + data.otherDataSize
            
            fragment.StorageUsageChart(
                ratio = scValue,
                secondaryRatio = ofValue,
                sizeBytes = usedSize,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF141414))
                    .padding(16.dp)
                    .padding(top = 24.dp)
            )
        }
    }
}
