/*
 * Builds the notification settings screen from composable functions that share one calling
 * convention: each takes a composer and a changed bitmask, most also take a defaults bitmask, and
 * each ends by storing a ...Recompose object built from its resolved arguments on
 * restartComposer.X(). SettingsScreen reads the view model's uiState and hands it to
 * SettingsScreenContent, which passes SettingsListContent to G.a_2.a inside a column drawn on
 * AppColors.listBackground. SectionTitle draws a title and an optional subtitle inside nested
 * column, row and column blocks. NotificationSettingRow draws one setting's texts and a switch
 * whose checked state starts from the entity. Every layout block repeats the same fixed sequence
 * of calls on restartComposer, and later calls in it use values that earlier ones returned.
 */
package app.settings.notification

import F.N_2

import N0.x_2

import Q.d2_2
import Q.p2_2
import Q.q2_2
import Q.r2

import T.N0_2
import T.g0_2
import T.j1_2
import T.l1_2

import jp.torretro.model.domain.settings.NotificationSettingsEntity

import m0.J_2

import theme.AppColors
import theme.Dimens

/**
 * Lays out the settings list; changed is never read here, only stored in
 * SettingsScreenContentRecompose at the end.
 */
fun SettingsScreenContent(
    uiState: NotificationSettingsViewModel.UiState,
    onAccountClick: ((NotificationSettingsEntity) -> Unit)?,
    onItemChange: ((NotificationSettingsEntity) -> Unit)?,
    composer: T.h_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.o(1383677798)
    // Defaults bit 2 drops onAccountClick and bit 4 drops onItemChange, whatever was passed.
    // SettingsScreen passes defaults 2, so accountClick becomes null and itemChange is kept.
    val accountClick = if ((defaults and 2) != 0) null else onAccountClick
    val itemChange = if ((defaults and 4) != 0) null else onItemChange
    val columnModifier = androidx.compose.foundation.c_2.a(
        androidx.compose.foundation.layout.e_2.a,
        AppColors.listBackground,
        J_2.a
    )
    val columnArrangement = F.c_2.d
    restartComposer.e(-483455358)
    // columnPolicy combines the arrangement F.c_2.d with the alignment g0.a_2.a_3.l. columnHash
    // and columnLocals are read right after it and are handed to l1_2.a and E6.a_2.f below.
    val columnPolicy = F.m_2.a(columnArrangement, g0.a_2.a_3.l, restartComposer)
    restartComposer.e(-1323940314)
    val columnHash = restartComposer.P
    val columnLocals = restartComposer.P()
    val nodeFactory = B0.e_2.a_2.b_4
    val columnContent = z0.n_2.b(columnModifier)

    if (restartComposer.a !is T.c_2) {
        n5.b_2.g()
    }
    restartComposer.q()

    if (restartComposer.O) restartComposer.s(nodeFactory) else restartComposer.y()

    l1_2.a(restartComposer, B0.e_2.a_2.e, columnPolicy)
    l1_2.a(restartComposer, B0.e_2.a_2.d_4, columnLocals)
    val setHash = B0.e_2.a_2.f

    // E6.a_2.f runs only when O is true or f() no longer equals columnHash, so an unchanged hash
    // skips it.
    if (restartComposer.O || restartComposer.f() != columnHash) {
        E6.a_2.f(columnHash, restartComposer, columnHash, setHash)
    }

    H5.c_2.d(0, columnContent, N0_2(restartComposer), restartComposer, 2058660585)

    // The arguments go to SettingsListContent as itemChange then accountClick, the reverse of this
    // function's own parameter order.
    G.a_2.a(
        androidx.compose.foundation.layout.e_2.c,
        null,
        null,
        false,
        null,
        null,
        null,
        false,
        SettingsListContent(uiState, itemChange, accountClick),
        restartComposer,
        6,
        254
    )

    restartComposer.T(false)
    restartComposer.T(true)
    restartComposer.T(false)
    restartComposer.T(false)

    // scope.d receives the already resolved callbacks together with the original changed and
    // defaults. Applying the defaults bits again on that run only nulls values that are already
    // null.
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = SettingsScreenContentRecompose(uiState, accountClick, itemChange, changed, defaults)
    }
}

/**
 * The title is always drawn. The subtitle is drawn only when it is non-null and non-empty, and a
 * set defaults bit 2 forces it to null whenever the body runs.
 */
fun SectionTitle(
    title: String,
    subTitle: String?,
    composer: T.h_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.o(725843739)
    // dirty keeps two bits per parameter. For the title it is 6 when defaults bit 1 is set; when
    // changed has none of the 0xe bits, it is changed or 4 when restartComposer.H(title) is true
    // and 2 when it is false; otherwise it is changed as given.
    var dirty: Int
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.H(title)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The subtitle uses the same scheme in the 0x70 bits: 0x30 when defaulted, otherwise 32 or 16
    // from H(subTitle) when changed has none of those bits.
    val subTitleDefault = defaults and 2
    var subTitleValue: String?
    if (subTitleDefault != 0) {
        dirty = dirty or 0x30
        subTitleValue = subTitle
    } else if ((changed and 0x70) == 0) {
        subTitleValue = subTitle
        dirty = dirty or (if (restartComposer.H(subTitle)) 32 else 16)
    } else {
        subTitleValue = subTitle
    }

    // Skip when no parameter changed and the composer allows skipping
    if ((dirty and 0x5b) == 18 && restartComposer.r()) {
        restartComposer.v()
    } else {
        // subTitleValue is set to null only on this composing path. When the body is skipped, it
        // keeps subTitle, and that value is what SectionTitleRecompose receives.
        if (subTitleDefault != 0) {
            subTitleValue = null
        }
        // emptyModifier is the base for the inner text column and both texts. fillMaxWidth,
        // background and shape are reused for both the outer column and the row.
        val emptyModifier = g0.f_2.a_2.a
        val fillMaxWidth = androidx.compose.foundation.layout.e_2.a
        val background = AppColors.itemBackground
        val shape = J_2.a
        val columnModifier = androidx.compose.foundation.c_2.a(fillMaxWidth, background, shape)
        val columnArrangement = F.c_2.d
        restartComposer.e(-483455358)
        val startAlignment = g0.a_2.a_3.l
        val columnPolicy = F.m_2.a(columnArrangement, startAlignment, restartComposer)
        restartComposer.e(-1323940314)
        val columnHash = restartComposer.P
        val columnLocals = restartComposer.P()
        val nodeFactory = B0.e_2.a_2.b_4
        val columnContent = z0.n_2.b(columnModifier)
        // applier is read once and then checked before each of the three nested blocks.
        val applier = restartComposer.a

        if (applier !is T.c_2) {
            n5.b_2.g()
        }
        restartComposer.q()

        if (restartComposer.O) restartComposer.s(nodeFactory) else restartComposer.y()

        // setMeasurePolicy, setLocals and setHash are shared by all three blocks, while each block
        // passes its own policy, locals and hash.
        val setMeasurePolicy = B0.e_2.a_2.e
        l1_2.a(restartComposer, setMeasurePolicy, columnPolicy)
        val setLocals = B0.e_2.a_2.d_4
        l1_2.a(restartComposer, setLocals, columnLocals)
        val setHash = B0.e_2.a_2.f

        if (restartComposer.O || restartComposer.f() != columnHash) {
            E6.a_2.f(columnHash, restartComposer, columnHash, setHash)
        }

        H5.c_2.d(0, columnContent, N0_2(restartComposer), restartComposer, 2058660585)

        val rowModifier = androidx.compose.foundation.c_2.a(fillMaxWidth, background, shape)

        val rowAlignment = g0.a_2.a_3.k
        val rowArrangement = F.c_2.f
        restartComposer.e(693286680)
        val rowPolicy = N_2.a(rowArrangement, rowAlignment, restartComposer)
        restartComposer.e(-1323940314)
        val rowHash = restartComposer.P
        val rowLocals = restartComposer.P()
        val rowContent = z0.n_2.b(rowModifier)

        if (applier !is T.c_2) {
            n5.b_2.g()
        }
        restartComposer.q()

        if (restartComposer.O) restartComposer.s(nodeFactory) else restartComposer.y()

        l1_2.a(restartComposer, setMeasurePolicy, rowPolicy)
        l1_2.a(restartComposer, setLocals, rowLocals)

        if (restartComposer.O || restartComposer.f() != rowHash) {
            E6.a_2.f(rowHash, restartComposer, rowHash, setHash)
        }

        H5.c_2.d(0, rowContent, N0_2(restartComposer), restartComposer, 2058660585)

        val textArrangement = F.c_2.e
        restartComposer.e(-483455358)
        // The inner column uses the arrangement F.c_2.e instead of F.c_2.d and reuses the outer
        // column's startAlignment.
        val textPolicy = F.m_2.a(textArrangement, startAlignment, restartComposer)
        restartComposer.e(-1323940314)
        val textHash = restartComposer.P
        val textLocals = restartComposer.P()
        val textContent = z0.n_2.b(emptyModifier)

        if (applier !is T.c_2) {
            n5.b_2.g()
        }
        restartComposer.q()

        if (restartComposer.O) restartComposer.s(nodeFactory) else restartComposer.y()

        l1_2.a(restartComposer, setMeasurePolicy, textPolicy)
        l1_2.a(restartComposer, setLocals, textLocals)

        if (restartComposer.O || restartComposer.f() != textHash) {
            E6.a_2.f(textHash, restartComposer, textHash, setHash)
        }

        H5.c_2.d(0, textContent, N0_2(restartComposer), restartComposer, 2058660585)

        val centerAlignment = g0.a_2.a_3.j
        val titleBase = androidx.compose.foundation.layout.e_2.k(emptyModifier, centerAlignment, 2)
        val topPadding = Dimens.sectionTopPadding
        val bottomPadding = Dimens.sectionBottomPadding
        val horizontalPadding = Dimens.horizontalPadding
        // titleModifier is given horizontalPadding, sectionTopPadding, horizontalPadding and
        // sectionBottomPadding in that order, on top of e_2.k applied with centerAlignment.
        val titleModifier = androidx.compose.foundation.layout.d_2.h(
            titleBase,
            horizontalPadding,
            topPadding,
            horizontalPadding,
            bottomPadding
        )
        val typographyLocal = r2.b

        // The title style copies the typography's i entry with x_2.v in the fourth position, and
        // only the title's own dirty bits (dirty and 0xe) are passed on.
        p2_2.b(
            title,
            titleModifier,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            I0.y_2.a(
                (restartComposer.A(typographyLocal) as q2_2).i,
                0L,
                0L,
                x_2.v,
                null,
                0L,
                5,
                0L,
                null,
                null,
                16744443
            ),
            restartComposer,
            dirty and 0xe,
            0,
            65532
        )

        restartComposer.e(333548652)

        // A null subtitle skips this block entirely. An empty string still makes the e(333549440)
        // and T(false) calls but draws no text.
        if (subTitleValue != null) {
            restartComposer.e(333549440)
            if (subTitleValue.length > 0) {
                // The subtitle's dirty bits move from 0x70 down to 0xe. For example, dirty 0x20
                // shifts to 4, and or-ing in 0x30 gives 0x34. Its style uses the typography's l_2
                // entry with AppColors.subTextColor.
                p2_2.b(
                    subTitleValue,
                    androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.e_2.k(emptyModifier, centerAlignment, 2),
                        horizontalPadding,
                        Dimens.subTextTopPadding,
                        0.0f,
                        0.0f,
                        12
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    I0.y_2.a(
                        (restartComposer.A(typographyLocal) as q2_2).l_2,
                        AppColors.subTextColor,
                        0L,
                        null,
                        null,
                        0L,
                        5,
                        0L,
                        null,
                        null,
                        16744446
                    ),
                    restartComposer,
                    ((dirty shr 3) and 0xe) or 0x30,
                    0,
                    65532
                )
            }
            restartComposer.T(false)
        }

        H6.b_2.h(restartComposer, false, false, true, false)
        H6.b_2.h(restartComposer, false, false, true, false)
        H6.b_2.h(restartComposer, false, false, true, false)
        restartComposer.T(false)
    }

    // scope.d receives subTitleValue as resolved above rather than the raw subTitle argument.
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = SectionTitleRecompose(title, subTitleValue, changed, defaults)
    }
}

/**
 * Draws one entity: mainText, then subText when it is non-null and non-empty, then a switch
 * enabled by entity.enabled. A tap on the row and the switch each get a handler built from
 * checkedState, change and entity. This function keeps no dirty mask and never skips its body.
 */
fun NotificationSettingRow(
    entity: NotificationSettingsEntity,
    onChange: ((NotificationSettingsEntity) -> Unit)?,
    composer: T.h_2,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.o(796129895)
    // Defaults bit 2 forces change to null. SettingsItemContent and SettingsListItems both pass
    // defaults 0, so their listener is kept.
    val change = if ((defaults and 2) != 0) null else onChange

    // Switch state remembered across recompositions, seeded from the entity
    restartComposer.e(953001046)
    var remembered = restartComposer.f()
    if (remembered == T.h_2.a_2.a) {
        // Seeding happens only in this branch, so a later entity with a different
        // isReceiveNotification leaves checkedState unchanged.
        remembered = y7.c_2.u(entity.isReceiveNotification, j1_2.a)
        restartComposer.z(remembered)
    }

    @Suppress("UNCHECKED_CAST")
    val checkedState = remembered as g0_2<Boolean>
    restartComposer.T(false)

    val emptyModifier = g0.f_2.a_2.a
    // The row modifier chains e_2.b with a value from y7.c_2.k for a fixed id, then the item
    // background, then e_2.c carrying ToggleItemClickActionFor and 7.
    val rowModifier = androidx.compose.foundation.e_2.c(
        androidx.compose.foundation.c_2.a(
            androidx.compose.foundation.layout.e_2.b(
                androidx.compose.foundation.layout.e_2.a,
                y7.c_2.k(2131165849, restartComposer)
            ),
            AppColors.itemBackground,
            J_2.a
        ),
        false,
        ToggleItemClickActionFor(checkedState, change, entity),
        7
    )

    val centerAlignment = g0.a_2.a_3.j
    val rowArrangement = F.c_2.f
    restartComposer.e(693286680)
    // This row aligns with centerAlignment, whereas SectionTitle's row uses g0.a_2.a_3.k.
    val rowPolicy = N_2.a(rowArrangement, centerAlignment, restartComposer)
    restartComposer.e(-1323940314)
    val rowHash = restartComposer.P
    val rowLocals = restartComposer.P()
    val nodeFactory = B0.e_2.a_2.b_4
    val rowContent = z0.n_2.b(rowModifier)
    val applier = restartComposer.a

    if (applier !is T.c_2) {
        n5.b_2.g()
    }
    restartComposer.q()

    if (restartComposer.O) restartComposer.s(nodeFactory) else restartComposer.y()

    val setMeasurePolicy = B0.e_2.a_2.e
    l1_2.a(restartComposer, setMeasurePolicy, rowPolicy)
    val setLocals = B0.e_2.a_2.d_4
    l1_2.a(restartComposer, setLocals, rowLocals)
    val setHash = B0.e_2.a_2.f

    if (restartComposer.O || restartComposer.f() != rowHash) {
        E6.a_2.f(rowHash, restartComposer, rowHash, setHash)
    }

    H5.c_2.d(0, rowContent, N0_2(restartComposer), restartComposer, 2058660585)

    val textArrangement = F.c_2.e
    restartComposer.e(-483455358)
    val textPolicy = F.m_2.a(textArrangement, g0.a_2.a_3.l, restartComposer)
    restartComposer.e(-1323940314)
    val textHash = restartComposer.P
    val textLocals = restartComposer.P()
    val textContent = z0.n_2.b(emptyModifier)

    if (applier !is T.c_2) {
        n5.b_2.g()
    }
    restartComposer.q()

    if (restartComposer.O) restartComposer.s(nodeFactory) else restartComposer.y()

    l1_2.a(restartComposer, setMeasurePolicy, textPolicy)
    l1_2.a(restartComposer, setLocals, textLocals)

    if (restartComposer.O || restartComposer.f() != textHash) {
        E6.a_2.f(textHash, restartComposer, textHash, setHash)
    }

    H5.c_2.d(0, textContent, N0_2(restartComposer), restartComposer, 2058660585)

    val textBase = androidx.compose.foundation.layout.e_2.k(emptyModifier, centerAlignment, 2)

    val horizontalPadding = Dimens.horizontalPadding
    // mainTextModifier passes horizontalPadding in the first position with 14, while
    // switchModifier below passes it in the third position with 11.
    val mainTextModifier = androidx.compose.foundation.layout.d_2.i(
        textBase,
        horizontalPadding,
        0.0f,
        0.0f,
        0.0f,
        14
    )

    val mainText = entity.mainText
    val typographyLocal = r2.b

    // changed is the fixed value 48 (0x30) rather than bits derived from any dirty value.
    p2_2.b(
        mainText,
        mainTextModifier,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        I0.y_2.a(
            (restartComposer.A(typographyLocal) as q2_2).i,
            0L,
            0L,
            null,
            null,
            0L,
            5,
            0L,
            null,
            null,
            16744447
        ),
        restartComposer,
        48,
        0,
        65532
    )

    val subText = entity.subText
    restartComposer.e(-446170506)

    // The same rule as SectionTitle's subtitle applies: null skips the block, and an empty string
    // draws nothing.
    if (subText != null) {
        restartComposer.e(-446169497)
        if (subText.length > 0) {
            p2_2.b(
                subText,
                androidx.compose.foundation.layout.d_2.i(
                    androidx.compose.foundation.layout.e_2.k(emptyModifier, centerAlignment, 2),
                    horizontalPadding,
                    Dimens.subTextTopPadding,
                    0.0f,
                    0.0f,
                    12
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                I0.y_2.a(
                    (restartComposer.A(typographyLocal) as q2_2).l_2,
                    AppColors.subTextColor,
                    0L,
                    null,
                    null,
                    0L,
                    5,
                    0L,
                    null,
                    null,
                    16744446
                ),
                restartComposer,
                48,
                0,
                65532
            )
        }
        restartComposer.T(false)
    }

    H6.b_2.h(restartComposer, false, false, true, false)
    restartComposer.T(false)

    val switchModifier = androidx.compose.foundation.layout.d_2.i(
        emptyModifier,
        0.0f,
        0.0f,
        horizontalPadding,
        0.0f,
        11
    )

    // After the first run, the switch shows checkedState.value, not entity.isReceiveNotification.
    val checked = checkedState.value
    val enabled = entity.enabled
    // The switch colors are derived from AppColors.switchColor, with 1022 as the last argument.
    val switchColors = D9.f_2.c(AppColors.switchColor, restartComposer, 1022)

    d2_2.a(
        checked,
        ToggleChangeHandlerFor(
            checkedState,
            change,
            entity
        ),
        switchModifier,
        enabled,
        null,
        switchColors,
        restartComposer,
        384,
        16
    )

    restartComposer.T(false)
    restartComposer.T(true)
    restartComposer.T(false)
    restartComposer.T(false)

    // scope.d receives the resolved change, which is null whenever defaults bit 2 is set.
    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = NotificationSettingRowRecompose(entity, change, changed, defaults)
    }
}

/**
 * Connects the view model to SettingsScreenContent. On every run, uiState is read through y7.c_2.f
 * and its value is cast to UiState.
 */
fun SettingsScreen(
    settingsNotificationViewModel: NotificationSettingsViewModel,
    composer: T.h_2,
    changed: Int
) {
    val restartComposer = composer.o(-1370305275)

    // Defaults 2 sets bit 2, so the null account callback stays null. Bit 4 is clear, so
    // NotificationSettingUpdater reaches the list as itemChange. changed 8 sets only bit 0x8.
    SettingsScreenContent(
        y7.c_2.f(
            settingsNotificationViewModel.uiState,
            restartComposer
        ).value as NotificationSettingsViewModel.UiState,
        null,
        NotificationSettingUpdater(settingsNotificationViewModel),
        restartComposer,
        8,
        2
    )

    val scope = restartComposer.X()
    if (scope != null) {
        scope.d = SettingsScreenRecompose(settingsNotificationViewModel, changed)
    }
}
