/*
 * Holds the user's profile, classroom list and allowed-domain list in memory. The two lists are
 * copied in on set and copied out on get, so callers never share the backing lists. Setting null
 * clears a list, and reading it afterwards gives an empty list rather than null.
 */
package repository

import jp.torretro.model.domain.profile.ClassRoomEntity
import jp.torretro.model.domain.profile.ProfileEntity
import jp.torretro.model.domain.verification.DomainEntity
import jp.torretro.model.repository.UserProfileDataSource
import util.ProfileHolder

class UserProfileDataSourceImpl : UserProfileDataSource {
    // Reads and writes are synchronized by the delegate.
    override var profileEntity: ProfileEntity? by ProfileHolder(null)
    private val classrooms: ArrayList<ClassRoomEntity> = arrayListOf()
    private val whiteDomains: ArrayList<DomainEntity> = arrayListOf()

    override var classroomsEntityList: List<ClassRoomEntity>?
        get() = classrooms.toList()

        set(list) {
            classrooms.apply {
                clear()
                // A null list is treated as empty, so the set only clears.
                addAll(list.orEmpty())
            }
        }

    override var whiteDomainEntityList: List<DomainEntity>?
        get() = whiteDomains.toList()
        set(list) {
            whiteDomains.apply {
                clear()
                addAll(list.orEmpty())
            }
        }
}
