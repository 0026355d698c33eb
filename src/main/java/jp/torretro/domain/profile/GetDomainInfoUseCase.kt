/*
 * Exposes the repository's domain entity list, read again on each property access, with no
 * fetching.
 */
package jp.torretro.domain.profile

import jp.torretro.model.domain.verification.DomainEntity
import jp.torretro.model.repository.UserProfileRepository

class GetDomainInfoUseCase(private val userProfileRepository: UserProfileRepository) {

    val domainEntityList: List<DomainEntity>
        get() = userProfileRepository.domainEntityList
}
