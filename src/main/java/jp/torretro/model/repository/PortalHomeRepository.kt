/*
 * Contract for home data. Synchronous getters return two domain lists as string arrays and a
 * tablet flag, while suspend functions keyed by hashUserId return HomeEntity lists, either wrapped
 * in DataResult or plain.
 */
package jp.torretro.model.repository

import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.HomeEntity

interface PortalHomeRepository {
    fun getRestrictedDomainList(): Array<String>
    fun getMobileUnsupportedDomainList(): Array<String>
    fun isTablet(): Boolean
    suspend fun fetchAndSaveHomeMenu(hashUserId: String, deviceType: String): DataResult<List<HomeEntity>>
    suspend fun fetchAndSavePartnerMenu(hashUserId: String, deviceType: String): DataResult<List<HomeEntity>>
    suspend fun getHomeDataSource(hashUserId: String): List<HomeEntity>
}
