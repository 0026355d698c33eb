/*
 * Turns a URL into an ACTION_VIEW Intent aimed at the student base URL, and answers checks about
 * the portal host and the signed-in profile. resolveLaunchIntent strips the host prefix and cleans
 * up the remaining path. It rewrites only a fixed set of student paths onto the student base URL.
 * It returns an Intent only when the final URL starts with that base, and adds the profile's
 * hashed user id as a query parameter. The other methods read the same host resource or the same
 * profile repository.
 */
package app.messaging;


import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.torretro.model.domain.profile.ProfileEntity;
import jp.torretro.model.domain.profile.UserType;
import jp.torretro.model.repository.UserProfileRepository;

/**
 * URLを開くためのIntentを作成する。
 */
public final class LaunchIntentResolver {

    private final Context context;

    private final UserProfileRepository profileRepository;

    public LaunchIntentResolver(final Context context, final UserProfileRepository profileRepository) {
        this.context = context;
        this.profileRepository = profileRepository;
    }

    /**
     * URLを開くためのIntentを取得する
     *
     * @param url 開くURL
     * @return 開くIntent。対象外のURLならnull
     */
    public Intent resolveLaunchIntent(final String url) {
                final String host = context
                .getResources()
                .getString(2132017579);

        final String studentBaseUrl = context
                .getResources()
                .getString(2132017326);
        // Keeps the input unless a branch below rewrites it, so an input that already starts with
        // studentBaseUrl passes through with its query intact.
        String launchUrl = url;

        // A URL on another host keeps its scheme here, so it matches no student branch below.
        String endpoint = url.replace("https://" + host, "");

        if (endpoint.startsWith("/")) {
            Pattern pattern = Pattern.compile("/");
            Matcher matcher = pattern.matcher(endpoint);
            endpoint = matcher.replaceFirst("");
        }

        // A bare host, with or without a trailing slash, opens studentBaseUrl + "student".
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = "student";
            launchUrl = studentBaseUrl + endpoint;
        } else {
            // A leading "v/" is removed so these paths are handled like plain student paths.
            if (endpoint.startsWith("v/student")) {
                endpoint = endpoint.replace("v/", "");
            }

            // The query is cut first and then the fragment, so "student/challenge/42?x=1#top"
            // becomes "student/challenge/42" and the rewritten URL drops both.
            if (endpoint.startsWith("student")) {
                final int endIndex = endpoint.indexOf("?");
                if (endIndex > -1) {
                    endpoint = endpoint.substring(0, endIndex);
                }

                final int commentStartIndex = endpoint.indexOf("#");

                if (commentStartIndex > -1) {
                    endpoint = endpoint.substring(0, commentStartIndex);
                }

                if ("student".equals(endpoint)
                        || "student/".equals(endpoint)) {
                    launchUrl = studentBaseUrl + endpoint;
                } else {
                    String regexpPath = null;
                    // The non-short-circuit | evaluates all four startsWith calls but gives the
                    // same result as ||.
                    if (
                            endpoint.startsWith("student/video_content/")
                                    | endpoint.startsWith("student/challenge/")
                                    | endpoint.startsWith("student/challenge_delivery_history/")
                                    | endpoint.startsWith("student/learning_map_homework")) {

                        // With limit 0, trailing empty strings are dropped, so
                        // "student/challenge/42/" still yields the three segments student,
                        // challenge, 42. Exactly three segments are accepted.
                        final String[] splitPathSegments = endpoint.split("/", 0);
                        final int pathSegmentsMin = 3;

                        if (splitPathSegments.length == pathSegmentsMin) {
                            final String challengeTypeIn3rdSegment = splitPathSegments[pathSegmentsMin - 1];
                            if ("challenge_delivery_history_school_in_studying".equals(challengeTypeIn3rdSegment)) {
                                regexpPath = endpoint;
                            } else {
                                // The third segment must be all digits, so "42" passes and "abc"
                                // fails. The one named literal above is the only non-numeric value
                                // allowed.
                                final Pattern pattern = Pattern.compile("^[0-9]*$");
                                final Matcher matcher = pattern.matcher(challengeTypeIn3rdSegment);

                                if (matcher.find()) {
                                    regexpPath = endpoint;
                                }
                            }
                        }

                        // When no rule matched, launchUrl stays the original URL, and an Intent is
                        // built only if that URL itself starts with studentBaseUrl.
                        if (regexpPath != null) {
                            launchUrl = studentBaseUrl + endpoint;
                        }
                    }
                }
            }
        }

        if (launchUrl.startsWith(studentBaseUrl)) {
            final ProfileEntity profileData = profileRepository.getProfileEntity();
            String hashUserIdParam = "";
            String hashUserId = "";
            // A missing profile, or an empty hash, adds no parameter.
            if (profileData != null) {
                hashUserId = ProfileIds.hashUserIdOf(profileData);
            }

            if (!TextUtils.isEmpty(hashUserId)) {
                // Uses "&" when a query already exists. For example, base + "student" with hash
                // abc becomes "…student?hash_user_id=abc".
                hashUserIdParam = (launchUrl.contains("?") ? "&" : "?") + "hash_user_id=" + hashUserId;
            }

            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.setData(Uri.parse(launchUrl + hashUserIdParam));
            // FLAG_ACTIVITY_NEW_TASK lets the Intent be started from a Context that is not an
            // Activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            return launchIntent;
        }

        return null;
    }

    /**
     * 生徒ユーザーで対象アプリがインストール済みかつURLがアプリのドメインかを判断
     *
     * @param url 遷移先URL
     * @return 判断結果
     */
    public boolean isStudentAppUrl(final String url) {
        final ProfileEntity profileEntity = profileRepository.getProfileEntity();
        // A null profile counts as not a student.
        boolean isSchoolStudent = profileEntity != null &&
                profileEntity.getTypeId() == UserType.STUDENT.getTypeId();

        if (isSchoolStudent) {
            
            // getLaunchIntentForPackage returns null when the package named by this resource is
            // not installed or has no launcher activity, so this also serves as the installation
            // check.
            final Intent launchIntent = context
                    .getPackageManager()
                    .getLaunchIntentForPackage(context.getResources().getString(2132017325));

            final String host = context
                    .getResources()
                    .getString(2132017579);

            // A plain string prefix test on scheme and host, unlike isPortalUrl, which parses the
            // host.
            return launchIntent != null && url.startsWith("https://" + host);
        }

        return false;
    }

    /**
     * True for a URL on the portal host (the host resource) or one of its subdomains.
     */
    public boolean isPortalUrl(final String url) {
        final String host = context.getResources().getString(2132017579);
        final String urlHost = Uri.parse(url).getHost();
        return urlHost != null && (urlHost.equalsIgnoreCase(host) || urlHost.toLowerCase().endsWith("." + host.toLowerCase()));
    }

    /**
     * The signed-in user's profile, or null before the first fetch.
     */
    public ProfileEntity getProfile() {
        return profileRepository.getProfileEntity();
    }
}
