package jp.torretro.domain.verification

import android.net.Uri
import jp.torretro.domain.base.UseCase
import jp.torretro.model.domain.profile.RestrictType
import jp.torretro.model.domain.profile.UserType
import jp.torretro.model.repository.PortalHomeRepository
import jp.torretro.model.repository.UserProfileRepository

class CheckDomainUseCase(
    private val homeRepository: PortalHomeRepository,
    private val userProfileRepository: UserProfileRepository
) : UseCase<CheckDomainUseCase.RequestData>() {

    sealed class CheckDomainResult : PortalResult {
        object None : CheckDomainResult()
        data class Restricted(val forceLogout: Boolean = false) : CheckDomainResult()
        object MobileUnsupported : CheckDomainResult()
    }

    data class RequestData(
        val url: String
    )

    /**
     * URLのホストがドメインと一致するか、そのサブドメインかを判定
     */
    private fun matchAllowDomain(url: String, keywordDomain: String): Boolean {
        return runCatching {
            val urlWithScheme = Uri.parse(
                if (Uri.parse(url).scheme == null) "https://$url" else url
            )

            val keywordDomainWithScheme = Uri.parse(
                if (Uri.parse(keywordDomain).scheme == null) "https://$keywordDomain" else keywordDomain
            )

            // The return inside the inline runCatching leaves the function directly. A keyword
            // "example.com" matches host "example.com" and "a.example.com" through the
            // dot-prefixed suffix, but not "badexample.com".
            return (urlWithScheme.host != null && urlWithScheme.host == keywordDomainWithScheme.host) || (urlWithScheme.host?.endsWith(".${keywordDomainWithScheme.host}") ?: false)
        }.getOrDefault(false)
    }

    /**
     * URLのホストがドメインと一致するかを判定
     * ドメインにパスがある場合はURLのパスがそのパスで始まるかも判定
     */
    private fun matchRestrictDomain(url: String, keywordDomain: String): Boolean {
        return runCatching {
            val urlWithScheme = Uri.parse(
                if (Uri.parse(url).scheme == null) "https://$url" else url
            )

            val keywordDomainWithScheme = Uri.parse(
                if (Uri.parse(keywordDomain).scheme == null) "https://$keywordDomain" else keywordDomain
            )

            // A bare domain keyword checks only the host. A keyword such as "example.com/app" also
            // requires the URL path to start with "/app", so "/apps" matches too.
            return if (keywordDomainWithScheme.path.isNullOrEmpty()) {
                urlWithScheme.host != null && urlWithScheme.host == keywordDomainWithScheme.host
            } else {
                urlWithScheme.host != null && urlWithScheme.host == keywordDomainWithScheme.host &&
                    urlWithScheme.path.orEmpty().startsWith(keywordDomainWithScheme.path.orEmpty())
            }
        }.getOrDefault(false)
    }

    override suspend fun execute(parameters: RequestData): PortalResult {
        // Without a stored profile nothing is checked, and None is returned before any list is
        // read.
        val user = userProfileRepository.profileEntity ?: return CheckDomainResult.None
        val requestUrl = parameters.url
        val allowDomains = userProfileRepository.domainEntityList

        val isTablet = homeRepository.isTablet()
        val isUserAllRestricted = RestrictType.valueOfId(user.restrictType) == RestrictType.ALL
        val isFunctionalRestricted = RestrictType.valueOfId(user.restrictType) == RestrictType.FUNCTIONAL
        val isTeacher = user.typeId == UserType.TEACHER.typeId

        // A restricted-domain match blocks only users whose restrict type is ALL or FUNCTIONAL,
        // and forceLogout is true only for ALL. Other users fall through to the later checks.
        homeRepository.getRestrictedDomainList().forEach { keyword ->
            if (matchRestrictDomain(requestUrl, keyword)) {
                if (isUserAllRestricted || isFunctionalRestricted) {
                    return CheckDomainResult.Restricted(isUserAllRestricted)
                }
            }
        }

        // A mobile-unsupported domain blocks only teachers, and only on devices that are not
        // tablets.
        homeRepository.getMobileUnsupportedDomainList().forEach { keyword ->
            if (matchRestrictDomain(requestUrl, keyword)) {
                if (isTeacher) {
                    if (!isTablet) {
                        return CheckDomainResult.MobileUnsupported
                    }
                }
            }
        }

        // When the external-site flag is off, any URL not stopped above is allowed and the allow
        // list is skipped.
        if (!user.disableExternalSiteFlag) {
            return PortalResult.Success
        }

        allowDomains.forEach {
            if (matchAllowDomain(requestUrl, it.domain)) {
                return PortalResult.Success
            }
        }

        // With the flag on, a URL that matches no allow-list domain is restricted, and forceLogout
        // again follows the ALL restriction.
        return CheckDomainResult.Restricted(isUserAllRestricted)
    }
}
