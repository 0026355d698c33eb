/*
 * Pairs a disable_external_site_flag with a list of UnRestrictedExternalDomainItem entries.
 */
package jp.torretro.api.model

data class ExternalTransitionItem (val disable_external_site_flag: Boolean, val unrestricted_external_domains: List<UnRestrictedExternalDomainItem>)
