/*
 * Retrofit service for the portal: information lists, read marks, app version, restriction and
 * policy, partners, profile and status, notification token and settings, home menu, analytics
 * dimension and learning reports. Every path starts with a slash, so Retrofit resolves it from the
 * host root and ignores any path on the base URL. Methods without SkipAuthorization get the stored
 * bearer token from AuthInterceptor, while the two annotated ones take the token as an argument.
 */
package jp.torretro.api

import retrofit2.Response as A_2

import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.HTTP as h_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t

import jp.torretro.api.model.CommentSubjectLearningReportItem
import jp.torretro.api.model.CustomDimensionItem
import jp.torretro.api.model.DeviceTokenItem
import jp.torretro.api.model.HomeMenuItem
import jp.torretro.api.model.InfoBadgeItem
import jp.torretro.api.model.InfoItem
import jp.torretro.api.model.LearningSubjectItem
import jp.torretro.api.model.NotificationSetting
import jp.torretro.api.model.NotificationSettingsItem
import jp.torretro.api.model.NotificationTokenItem
import jp.torretro.api.model.PartnersItem
import jp.torretro.api.model.PolicyItem
import jp.torretro.api.model.ProfileItem
import jp.torretro.api.model.RestrictionItem
import jp.torretro.api.model.StatusItem
import jp.torretro.api.model.SubjectLearningReportItem
import jp.torretro.api.model.VersionItem

import okhttp3.ResponseBody as D_2

interface PortalApi {

    /**
     * The three information lists page through results with the offset query parameter.
     */
    @f_2("/information/announcement")
    suspend fun announcement(@t("offset") offset: Int): InfoItem

    @f_2("/information/delivery")
    suspend fun delivery(@t("offset") offset: Int): InfoItem

    @f_2("/information/reaction")
    suspend fun reaction(@t("offset") offset: Int): InfoItem

    /**
     * The caller passes the token explicitly; SkipAuthorization stops AuthInterceptor from
     * replacing it with the stored token.
     */
    @f_2("/information/badges")
    @AuthInterceptor.SkipAuthorization
    suspend fun infoBadges(
        @i_2("Authorization") accessToken: String,
        @t("boundary_start_at") boundaryStartAt: String
    ): List<InfoBadgeItem>

    /**
     * Returns a Retrofit Response, so a non-2xx status comes back as a value with its code instead
     * of being thrown as an HttpException.
     */
    @p_2("/information/{notification_id}/read")
    suspend fun read(@s_2("notification_id") id: Int, @t("category") category: Int)
            : A_2<Int>

    /**
     * The os query is fixed in the path, so callers pass no arguments.
     */
    @f_2("/app/version?os=Android")
    suspend fun version(): VersionItem

    @f_2("/app/restriction")
    suspend fun restriction(): RestrictionItem

    @f_2("/app/policy")
    suspend fun policy(): PolicyItem

    @f_2("/partners")
    suspend fun partners(
        @i_2("device") deviceType: String,
        @i_2("os") os: String
    ): List<PartnersItem>

    @f_2("/my/profile")
    suspend fun profile(): ProfileItem

    @f_2("/my/status")
    suspend fun status(): StatusItem

    /**
     * Overload of status that sends a caller-supplied token instead of the stored one.
     */
    @f_2("/my/status")
    @AuthInterceptor.SkipAuthorization
    suspend fun status(@i_2("Authorization") accessToken: String): StatusItem

    /**
     * Uses the generic HTTP annotation because Retrofit's DELETE annotation does not allow a
     * request body, while this call sends the device token as its body.
     */
    @h_2(hasBody = true, method = "DELETE", path = "/notifications/token?os=Android")
    suspend fun tokenUnRegister(@a_2 deviceToken: DeviceTokenItem): A_2<Int>

    @o_2("/notifications/token?os=Android")
    suspend fun tokenRegister(@a_2 deviceToken: DeviceTokenItem): NotificationTokenItem

    @f_2("/notifications/settings")
    suspend fun getNotificationSettings(): List<NotificationSetting>

    /**
     * Returns the raw ResponseBody, so no model conversion is applied to the reply.
     */
    @p_2("/notifications/settings")
    suspend fun putNotificationSettings(
        @a_2 notificationSettingsItem: NotificationSettingsItem
    ): D_2

    @f_2("/home")
    suspend fun home(@i_2("device") deviceType: String): List<HomeMenuItem>

    @f_2("/analytics/dimension")
    suspend fun customDimension(): CustomDimensionItem

    @f_2("/learning_subjects")
    suspend fun learningSubjects(): List<LearningSubjectItem>

    /**
     * Wrapped in Response, so the caller can check the status code without a parsed body type.
     */
    @o_2("/learning_subjects/{learning_subject_id}/subject_learning_reports")
    suspend fun commentSubjectLearningReport(
        @s_2("learning_subject_id") id: Int,
        @a_2 commentSubjectLearningReportItem: CommentSubjectLearningReportItem
    ): A_2<Any>

    @f_2("/learning_subjects/{learning_subject_id}/subject_learning_reports")
    suspend fun subjectLearningReport(
        @s_2("learning_subject_id") id: Int,
        @t("date") dateString: String
    ): SubjectLearningReportItem
}
