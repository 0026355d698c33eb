package repository

import jp.torretro.model.domain.profile.ClassRoomEntity
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.verification.DomainEntity
import jp.torretro.model.repository.UserProfileDataSource
import util.ProfileHolder

class UserProfileDataSourceImpl : UserProfileDataSource {
    // Reads and writes are synchronized by the delegate.
    override var profileEntity: ProfileEntity? by ProfileHolder(null)
    private val classroomsEntityList: ArrayList<ClassRoomEntity> = arrayListOf()
    private val whiteDomainEntityList: ArrayList<DomainEntity> = arrayListOf()

    /**
     * A copy is returned, so later setter calls never change a list a caller already holds.
     */
    override fun getClassroomsEntityList(): List<ClassRoomEntity> =
        classroomsEntityList.toList()

    /**
     * Replaces all contents, and an empty list clears them. Nothing is merged or deduplicated.
     */
    override fun setClassroomsEntityList(list: List<ClassRoomEntity>) {
        this.classroomsEntityList.apply {
            clear()
            addAll(list)
        }
    }

    override fun getWhiteDomainEntityList(): List<DomainEntity> =
        whiteDomainEntityList.toList()

    override fun setWhiteDomainEntityList(list: List<DomainEntity>) {
        this.whiteDomainEntityList.apply {
            clear()
            addAll(list)
        }
    }
}
