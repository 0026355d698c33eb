/*
 * Handles a tap on an information item, but only when the item's infoValue passes
 * URLUtil.isValidUrl. It first logs Event.INFO_CLICK with the notification master id through the
 * view model's analyticsTracker. It then hands select work to I0.g_2.v with
 * m0_2.a(infoPagerViewModel). A student app URL uses InfoSelectIntentContinuation with a resolved
 * Intent, and any other URL uses InfoSelectBundleContinuation with a Bundle.
 */
package infopager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.lifecycle.m0_2;

import app.messaging.LaunchIntentResolver;

import jp.torretro.model.domain.notification.InformationListItemEntity;
import jp.torretro.portal.model.type.Event;

import n9.E0_2;

public final class InfoItemClickHandler implements c9.l {

    public final Context context;
    public final InfoViewModel infoPagerViewModel;

    public InfoItemClickHandler(InfoViewModel infoPagerViewModel, Context context) {
        this.infoPagerViewModel = infoPagerViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        InformationListItemEntity informationListItemEntity = (InformationListItemEntity)obj;
        InfoViewModel infoPagerViewModel = this.infoPagerViewModel;
        d9.l.f(infoPagerViewModel, "$infoPagerViewModel");
        Context context = this.context;
        d9.l.f(context, "$context");
        d9.l.f(informationListItemEntity, "it");
        // This string is used only as the key_url_title value in the bundle branch.
        String string = context.getString(2132017347);
        d9.l.e(string, "getString(...)");
        if (URLUtil.isValidUrl(informationListItemEntity.getInfoValue())) {

            Event infoClick = Event.INFO_CLICK;
            String notificationMasterId = String.valueOf(informationListItemEntity.getNotificationMasterId());
            infoPagerViewModel.analyticsTracker.logEvent(infoClick, notificationMasterId);

            String infoValue = informationListItemEntity.getInfoValue();
            if (infoValue != null) {
                LaunchIntentResolver router = infoPagerViewModel.router;
                E0_2 job = null;
                // If resolveLaunchIntent returns null, nothing is handed to I0.g_2.v and job stays
                // null, which also skips the read step below.
                if (router.isStudentAppUrl(infoValue)) {
                    Intent studentAppIntent = router.resolveLaunchIntent(infoValue);
                    if (studentAppIntent != null) {
                        job = I0.g_2.v(m0_2.a(infoPagerViewModel), null, null, new InfoSelectIntentContinuation(infoPagerViewModel, studentAppIntent, null), 3);
                    }
                } else {
                    O8.f_2[] pairArr = new O8.f_2[2];
                    String value = informationListItemEntity.getInfoValue();
                    pairArr[0] = new O8.f_2<>("key_url", value);
                    pairArr[1] = new O8.f_2<>("key_url_title", string);
                    Bundle buildBundle = x1.c_2.a(pairArr);
                    job = I0.g_2.v(m0_2.a(infoPagerViewModel), null, null, new InfoSelectBundleContinuation(infoPagerViewModel, buildBundle, null), 3);
                }
                // ReadNotificationContinuation is handed over only when a select job exists, the
                // item is unread and its category is non-null. For example, an unread item whose
                // intent could not be resolved is not passed on.
                if (job != null && !informationListItemEntity.isRead() && informationListItemEntity.getCategory() != null) {
                    I0.g_2.v(m0_2.a(infoPagerViewModel), null, null, new ReadNotificationContinuation(informationListItemEntity, infoPagerViewModel, null), 3);
                }
            }
        }
        return O8.l.a;
    }
}
