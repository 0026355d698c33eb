/*
 * Fetches home and partner menu entries from the API on the IO dispatcher and turns each into a
 * HomeItem keyed by class code. It saves the items to the local database under a source tag and
 * returns them mapped to domain entities. Any exception from the fetch or the save becomes a
 * DataResult.Failure through the shared error mapper. Reads of stored items, domain lists and the
 * tablet flag go straight to the database or app resources.
 */
package repository

import jp.torretro.portal.R
import entities.EntityMapper
import android.content.Context
import com.squareup.moshi.Moshi
import jp.torretro.db.PortalDatabase as HomeDatabase
import jp.torretro.api.PortalApi
import jp.torretro.model.di.IO
import jp.torretro.model.domain.base.DataResult
import jp.torretro.model.domain.profile.DeviceWidthType
import jp.torretro.model.domain.profile.HomeEntity
import jp.torretro.model.repository.PortalHomeRepository
import entities.HomeItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import repository.PortalRepositoryBase.ErrorMapper.toPortalError

class PortalHomeRepositoryImpl(
        private val portalApi: PortalApi,
        private val homeDatabase: HomeDatabase,
        private val context: Context,
        override val moshi: Moshi,
        @IO private val ioDispatcher: CoroutineDispatcher
) : PortalHomeRepository, PortalRepositoryBase {


    override suspend fun fetchAndSaveHomeMenu(classCode: String, endpoint: String): DataResult<List<HomeEntity>> =
            withContext(ioDispatcher) {
                try {
                    // Positions come from items.size before each add, so home entries get 0, 1, 2
                    // in API order. Three entries, for example, are stored at 0, 1 and 2.
                    val items = arrayListOf<HomeItem>()
                    // map is used only for its side effect on items. Each id is
                    // classCode_entityId, so class "A1" with entity 5 gives "A1_5".
                    portalApi.home(endpoint).map { entity ->
                        items.add(
                                HomeItem(
                                        "${classCode}_${entity.id}",
                                        classCode,
                                        items.size,
                                        entity.name,
                                        entity.link,
                                        entity.icon,
                                        entity.device_width_type,
                                        "classi",
                                        ""
                                )
                        )
                    }
                    // The "classi" tag passed here matches the source field set on every home item
                    // above. The save runs only after every entry has been built.
                    homeDatabase.saveItems(classCode, items, "classi")

                    return@withContext DataResult.Success(EntityMapper.mapList(items))
                } catch (e: Exception) {
                    // toPortalError is an extension on PortalRepositoryBase, so it is called with
                    // this repository as receiver to reach its moshi.
                    return@withContext DataResult.Failure(this@PortalHomeRepositoryImpl.toPortalError(e))
                }
            }

    override suspend fun fetchAndSavePartnerMenu(classCode: String, endpoint: String): DataResult<List<HomeEntity>> =
            withContext(ioDispatcher) {
                try {
                    val items = arrayListOf<HomeItem>()
                    // If the class already has 4 stored items, the partners take positions 4, 5, 6
                    // and so on after them.
                    val basePosition = homeDatabase.countItems(classCode)
                    portalApi.partners(endpoint, "Android").forEach {
                        // The "_partners_" infix keeps these ids apart from home-menu ids built
                        // from the same class code. Position is the stored count for the class,
                        // read once, plus the partner's index. Nothing here is saved until after the loop.
                        items.add(
                                HomeItem(
                                        "${classCode}_partners_${it.id}",
                                        classCode,
                                        basePosition + items.size,
                                        it.name,
                                        it.android_authentication_url,
                                        it.icon_url,
                                        DeviceWidthType.FULL_SUPPORT.ordinal,
                                        "partner",
                                        it.caption
                                )
                        )
                    }
                    // Saved under the "partner" tag, the same tag set on each partner item, not
                    // the "classi" tag.
                    homeDatabase.saveItems(classCode, items, "partner")
                    return@withContext DataResult.Success(EntityMapper.mapList(items))
                } catch (e: Exception) {
                    return@withContext DataResult.Failure(this@PortalHomeRepositoryImpl.toPortalError(e))
                }
            }

    /**
     * No dispatcher switch here, so the database read runs in the caller's context.
     */
    override suspend fun getHomeDataSource(classCode: String): List<HomeEntity> =
            homeDatabase.dao.getHomeItems(classCode).let {
                EntityMapper.mapList(it)
            }

    /**
     * Both domain lists are read from string-array resources, not from the API or the database.
     */
    override fun getMobileUnsupportedDomainList(): Array<String> =
            context.resources.getStringArray(R.array.domain_list)

    override fun getRestrictedDomainList(): Array<String> =
            context.resources.getStringArray(R.array.restricted_domain_list)

    /**
     * The result is whatever R.bool.isTablet resolves to for the current resource configuration.
     */
    override fun isTablet(): Boolean =
            context.resources.getBoolean(R.bool.isTablet)
}
