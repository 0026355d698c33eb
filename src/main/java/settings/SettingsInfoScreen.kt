/*
 * Builds the settings info screen from composable functions that each open their own composer with
 * a fixed key from the parent composer. Each one ends by handing a restart object that holds its
 * arguments to the scope returned by composer.X(). SettingsInfoScreen reads
 * settingsInfoViewModel.uiState through y7.c_2.f and passes the value, cast to UiState, to
 * SettingsInfoContent, which gives it to a HomeListHandler passed into G.a_2.a. AppInfoHeader
 * draws an image, a title, a version line and a secondary text. SettingsInfoRow draws one title
 * and value row, and ExpandableSection keeps two remembered flags that drive a rotating toggle
 * image and whether extra content is shown. Every layout here follows the same emission sequence:
 * open the group, check the applier, create or reuse the node, set the measure policy, then the
 * locals, then the key hash, then emit the content.
 */
package settings

import F.N_2
import Q.T_2
import Q.p2_2
import Q.q2_2
import Q.r2
import T.N0_2
import T.g0_2
import T.j1_2
import T.l1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.dialog.ToggleImageSource
import app.home.callbacks.HomeListHandler
import app.theme.ColorPalette
import m0.J_2
import stopwatch.comment.ui.RotateToggleLambda

/**
 * Draws a column whose children are aligned by g0.a_2.a_3.m; changed is its only input, so all of
 * its text comes from resources or the fixed version string.
 */
fun AppInfoHeader(changed: Int, parentComposer: T.h_2) {
    val composer = parentComposer.o(1534618325)
    // Skipping needs both a zero changed and a true composer.r(); any non-zero changed always
    // takes the drawing branch.
    if (changed == 0 && composer.r()) {
        composer.v()
    } else {
        val modifier = g0.f_2.a_2.a
        val fillMaxWidth = androidx.compose.foundation.layout.e_2.a
        val horizontalAlignment = g0.a_2.a_3.m
        composer.e(-483455358)
        val columnPolicy = F.m_2.a(F.c_2.c, horizontalAlignment, composer)
        composer.e(-1323940314)
        val keyHash = composer.P
        val locals = composer.P()
        val constructor = B0.e_2.a_2.b_4
        val content = z0.n_2.b(fillMaxWidth)
        // The sequence goes on only when composer.a is a T.c_2; any other value leads to
        // n5.b_2.g() and a NullPointerException before anything is emitted.
        if (composer.a !is T.c_2) {
            n5.b_2.g()
            throw NullPointerException()
        }
        composer.q()
        // composer.O chooses between composer.s with constructor and composer.y; the same O flag
        // later forces the key hash step.
        if (composer.O) {
            composer.s(constructor)
        } else {
            composer.y()
        }
        l1_2.a(composer, B0.e_2.a_2.e, columnPolicy)
        l1_2.a(composer, B0.e_2.a_2.d_4, locals)
        val setKeyHash = B0.e_2.a_2.f
        // E6.a_2.f runs when composer.O is true or when composer.f() differs from the key hash
        // read from composer.P at the start, so a changed hash is written again.
        if (composer.O || composer.f() != keyHash) {
            E6.a_2.f(keyHash, composer, keyHash, setKeyHash)
        }
        H5.c_2.d(0, content, N0_2(composer), composer, 2058660585)
        A0.e_2.a(composer, androidx.compose.foundation.layout.d_2.i(modifier, 0.0f, y7.c_2.k(2131165845, composer), 0.0f, 0.0f, 13))
        val imageModifier = androidx.compose.foundation.layout.e_2.f(modifier, 72.0f)
        // The image size is the fixed 72.0f passed to e_2.f, where ExpandableSection takes its
        // image size from a dimension resource.
        X6.d_2.a(HeaderImageSource(), imageModifier, null, null, HeaderImageSlot, null, null, null, false, null, null, null, null, null, composer, 54, 0,
            16364)
        val titleModifier = androidx.compose.foundation.layout.d_2.i(modifier, 0.0f, y7.c_2.k(2131165841, composer), 0.0f, 0.0f, 13)
        val title = A1.g_2.j(2132017215, composer)
        val localTypography = r2.b
        // The title style is field i of the q2_2 read from the typography local r2.b.
        p2_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.A(localTypography) as q2_2).i, composer,
            0, 0, 65532)
        val versionModifier = androidx.compose.foundation.layout.d_2.i(modifier, 0.0f, y7.c_2.k(2131165846, composer), 0.0f, 0.0f, 13)
        // A1.g_2.k formats the string resource with one argument, the literal version text, so a
        // new version means editing this array.
        val version = A1.g_2.k(2132017217, arrayOf<Any>("4.0.18"), composer)
        val secondaryStyle = (composer.A(localTypography) as q2_2).j
        val secondaryColor = ColorPalette.secondary
        // The version line copies style j and replaces only its colour with ColorPalette.secondary
        // through I0.y_2.a.
        p2_2.b(version, versionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            I0.y_2.a(secondaryStyle, secondaryColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214), composer, 0, 0, 65532)
        // Nothing is emitted between composer.e(-1025370900) and composer.T(false).
        composer.e(-1025370900)
        composer.T(false)
        // This last text has no modifier, so unlike the two texts above it gets no spacing from
        // d_2.i.
        p2_2.b(A1.g_2.j(2132017213, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            I0.y_2.a((composer.A(localTypography) as q2_2).j, secondaryColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214), composer, 0, 0, 65534)
        H6.b_2.h(composer, false, true, false, false)
    }
    // Lets the runtime restart this function when its scope is invalidated
    val scope = composer.X()
    if (scope != null) {
        scope.d = AppInfoHeaderRestart(changed)
    }
}

/**
 * Draws one row inside a white full-width column. pair.first is used as a string resource id for
 * the title, and pair.second is shown as is for the value.
 */
fun SettingsInfoRow(pair: Pair<Int, String>, parentComposer: T.h_2, changed: Int) {
    val composer = parentComposer.o(-1008015811)
    // Worked case: with changed 0 and composer.H(pair) true, dirty is 4, and 4 and 0xb is 0, so
    // the row is drawn. With H false, dirty is 2, which matches, so the row may skip when
    // composer.r() is true. If changed already has bits within 0xe, the H call is not made.
    val dirty = if ((changed and 0xe) == 0) (if (composer.H(pair)) 4 else 2) or changed else changed
    if ((dirty and 0xb) == 2 && composer.r()) {
        composer.v()
    } else {
        val modifier = g0.f_2.a_2.a
        val background = androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.e_2.a, ColorPalette.white, J_2.a)
        val verticalArrangement = F.c_2.e
        composer.e(-483455358)
        val columnPolicy = F.m_2.a(verticalArrangement, g0.a_2.a_3.l, composer)
        composer.e(-1323940314)
        val columnKeyHash = composer.P
        val columnLocals = composer.P()
        val constructor = B0.e_2.a_2.b_4
        val columnContent = z0.n_2.b(background)
        val applier = composer.a
        // applier is read once and checked before each node, the column here and the row below.
        if (applier !is T.c_2) {
            n5.b_2.g()
            throw NullPointerException()
        }
        composer.q()
        if (composer.O) {
            composer.s(constructor)
        } else {
            composer.y()
        }
        val setMeasurePolicy = B0.e_2.a_2.e
        l1_2.a(composer, setMeasurePolicy, columnPolicy)
        val setLocals = B0.e_2.a_2.d_4
        l1_2.a(composer, setLocals, columnLocals)
        val setKeyHash = B0.e_2.a_2.f
        if (composer.O || composer.f() != columnKeyHash) {
            E6.a_2.f(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        H5.c_2.d(0, columnContent, N0_2(composer), composer, 2058660585)
        composer.e(693286680)
        // The row policy comes from N_2.a with F.c_2.a and g0.a_2.a_3.i and is nested inside the
        // column emitted above.
        val rowPolicy = N_2.a(F.c_2.a, g0.a_2.a_3.i, composer)
        composer.e(-1323940314)
        val rowKeyHash = composer.P
        val rowLocals = composer.P()
        val rowContent = z0.n_2.b(modifier)
        if (applier !is T.c_2) {
            n5.b_2.g()
            throw NullPointerException()
        }
        composer.q()
        if (composer.O) {
            composer.s(constructor)
        } else {
            composer.y()
        }
        l1_2.a(composer, setMeasurePolicy, rowPolicy)
        l1_2.a(composer, setLocals, rowLocals)
        if (composer.O || composer.f() != rowKeyHash) {
            E6.a_2.f(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        H5.c_2.d(0, rowContent, N0_2(composer), composer, 2058660585)
        // The title and the value both start from e_2.b with dimension resource 2131165834 and
        // alignment g0.a_2.a_3.j, so the two are laid out alike. Resource 2131165835 goes into the
        // first float of d_2.i for the title and into the third float for the value.
        val rowSized = androidx.compose.foundation.layout.e_2.b(modifier, y7.c_2.k(2131165834, composer))
        val centerVertically = g0.a_2.a_3.j
        val titleModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.k(rowSized, centerVertically, 2),
            y7.c_2.k(2131165835, composer), 0.0f, 0.0f, 0.0f, 14)
        // Since pair.first is resolved by A1.g_2.j, it must be a valid string resource id.
        val title = A1.g_2.j(pair.first, composer)
        val localTypography = r2.b
        p2_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            I0.y_2.a((composer.A(localTypography) as q2_2).i, 0L, 0L, null, null, 0L, 5, 0L, null, null, 16744447), composer, 0, 0, 65532)
        // The value is further aligned with g0.a_2.a_3.n through e_2.m and then weighted, so it
        // takes the row width left after the title.
        val valueModifier = androidx.compose.foundation.layout.e_2.m(androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.k(androidx.compose.foundation.layout.e_2.b(modifier,
            y7.c_2.k(2131165834, composer)), centerVertically, 2), 0.0f, 0.0f, y7.c_2.k(2131165835, composer), 0.0f, 11), g0.a_2.a_3.n, 2)
        // Row weight must be positive
        if (!(1.0f > 0.0)) {
            val message = StringBuilder("invalid weight ").append(1.0f).append("; must be greater than zero")
                .toString()
            throw IllegalArgumentException(message.toString())
        }
        // LayoutWeightElement gets weight 1.0f, passed through i9.i_2.h with Float.MAX_VALUE, and
        // fill set to true.
        val weightedModifier = valueModifier.s(LayoutWeightElement(i9.i_2.h(1.0f, Float.MAX_VALUE), true))
        // The value is style i recoloured with ColorPalette.secondary, while the title passes 0L
        // as its colour.
        p2_2.b(pair.second, weightedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            I0.y_2.a((composer.A(localTypography) as q2_2).i, ColorPalette.secondary, 0L, null, null, 0L, 0, 0L, null, null, 16777214), composer, 0, 0,
            65532)
        H6.b_2.h(composer, false, true, false, false)
        H6.b_2.h(composer, false, true, false, false)
    }
    // As in AppInfoHeader, the restart object keeps pair and changed, so a rerun draws the same
    // row.
    val scope = composer.X()
    if (scope != null) {
        scope.d = SettingsInfoRowRestart(pair, changed)
    }
}

/**
 * Draws a clickable header with a title, an image and a rotating toggle image, followed by content
 * shown only while contentVisible is true.
 */
fun ExpandableSection(changed: Int, parentComposer: T.h_2) {
    val composer = parentComposer.o(1146319934)
    if (changed == 0 && composer.r()) {
        composer.v()
    } else {
        // Remembered expanded flag
        composer.e(1104315043)
        var expandedSlot = composer.f()
        val empty = T.h_2.a_2.a
        val policy = j1_2.a
        // composer.f() returns the sentinel T.h_2.a_2.a when nothing is kept yet. In that case a
        // flag starting at false is built with policy j1_2.a and given to composer.z; otherwise
        // the object that composer.f() returned is cast and reused.
        if (expandedSlot === empty) {
            expandedSlot = y7.c_2.u(false, policy)
            composer.z(expandedSlot)
        }
        val expanded = expandedSlot as g0_2
        composer.T(false)
        // Remembered flag for showing the expanded content
        composer.e(1104317219)
        var contentVisibleSlot = composer.f()
        // Both flags start false, so on the first run the target angle is -180.0f and no content
        // is drawn.
        if (contentVisibleSlot === empty) {
            contentVisibleSlot = y7.c_2.u(false, policy)
            composer.z(contentVisibleSlot)
        }
        val contentVisible = contentVisibleSlot as g0_2
        composer.T(false)
        // The target angle follows expanded: true gives -90.0f and false gives -180.0f, so each
        // toggle moves the image through 90 degrees.
        val targetRotation = if (expanded.value as Boolean) -90.0f else -180.0f
        val animationSpec = A.n_2.c(y7.c_2.o(2131492941, composer), 0, null, 6)
        composer.e(1104325743)
        var listenerSlot = composer.f()
        // The listener is built once from both flag objects and then reused on later runs.
        if (listenerSlot === empty) {
            listenerSlot = RotationFinishedListener(expanded, contentVisible)
            composer.z(listenerSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val finishedListener = listenerSlot as Function1<Float, Unit>
        composer.T(false)
        // A.h_2.b receives the target angle, the spec and the listener. RotationFinishedListener
        // is the only object in this function that is given contentVisible, so any change to the
        // content below comes through it.
        val rotation = A.h_2.b(targetRotation, animationSpec, finishedListener, composer, 24576, 12)
        val modifier = g0.f_2.a_2.a
        val fillMaxWidth = androidx.compose.foundation.layout.e_2.a
        val background = androidx.compose.foundation.c_2.a(fillMaxWidth, ColorPalette.white, J_2.a)
        composer.e(1104331661)
        var clickSlot = composer.f()
        // The click action is RotateToggleLambda built from expanded and 2, kept across runs in
        // the same way as the flags.
        if (clickSlot === empty) {
            clickSlot = RotateToggleLambda(expanded, 2)
            composer.z(clickSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickSlot as Function0<Unit>
        composer.T(false)
        // The clickable modifier wraps the white full-width background and is applied to the
        // column built next, not only to the header row.
        val clickable = androidx.compose.foundation.e_2.c(background, false, onClick, 7)
        val verticalArrangement = F.c_2.e
        composer.e(-483455358)
        val columnPolicy = F.m_2.a(verticalArrangement, g0.a_2.a_3.l, composer)
        composer.e(-1323940314)
        val columnKeyHash = composer.P
        val columnLocals = composer.P()
        val constructor = B0.e_2.a_2.b_4
        val columnContent = z0.n_2.b(clickable)
        val applier = composer.a
        if (applier !is T.c_2) {
            n5.b_2.g()
            throw NullPointerException()
        }
        composer.q()
        if (composer.O) {
            composer.s(constructor)
        } else {
            composer.y()
        }
        val setMeasurePolicy = B0.e_2.a_2.e
        l1_2.a(composer, setMeasurePolicy, columnPolicy)
        val setLocals = B0.e_2.a_2.d_4
        l1_2.a(composer, setLocals, columnLocals)
        val setKeyHash = B0.e_2.a_2.f
        if (composer.O || composer.f() != columnKeyHash) {
            E6.a_2.f(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        H5.c_2.d(0, columnContent, N0_2(composer), composer, 2058660585)
        composer.e(693286680)
        val rowPolicy = N_2.a(F.c_2.a, g0.a_2.a_3.i, composer)
        composer.e(-1323940314)
        val rowKeyHash = composer.P
        val rowLocals = composer.P()
        val rowContent = z0.n_2.b(modifier)
        if (applier !is T.c_2) {
            n5.b_2.g()
            throw NullPointerException()
        }
        composer.q()
        if (composer.O) {
            composer.s(constructor)
        } else {
            composer.y()
        }
        l1_2.a(composer, setMeasurePolicy, rowPolicy)
        l1_2.a(composer, setLocals, rowLocals)
        if (composer.O || composer.f() != rowKeyHash) {
            E6.a_2.f(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        H5.c_2.d(0, rowContent, N0_2(composer), composer, 2058660585)
        val titleModifier = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.k(androidx.compose.foundation.layout.e_2.b(modifier,
            y7.c_2.k(2131165834, composer)), g0.a_2.a_3.j, 2), y7.c_2.k(2131165835, composer), 0.0f, 0.0f, 0.0f, 14)
        val title = A1.g_2.j(2132017507, composer)
        val titleStyle = I0.y_2.a((composer.A(r2.b) as q2_2).i, 0L, 0L, null, null, 0L, 5, 0L, null, null, 16744447)
        p2_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
        // The icons box starts from e_2.c with a VerticalAlignElement rather than from modifier,
        // then is aligned with g0.a_2.a_3.n and weighted like the value in SettingsInfoRow.
        val iconsModifier = androidx.compose.foundation.layout.e_2.m(androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.e_2.c.s(VerticalAlignElement()),
            0.0f, 0.0f, y7.c_2.k(2131165835, composer), 0.0f, 11), g0.a_2.a_3.n, 2)
        // Row weight must be positive
        if (!(1.0f > 0.0)) {
            val message = StringBuilder("invalid weight ").append(1.0f).append("; must be greater than zero")
                .toString()
            throw IllegalArgumentException(message.toString())
        }
        val weightedModifier = iconsModifier.s(LayoutWeightElement(i9.i_2.h(1.0f, Float.MAX_VALUE), true))
        val boxAlignment = g0.a_2.a_3.e
        composer.e(733328855)
        // A box with alignment g0.a_2.a_3.e holds both images in the weighted space.
        val boxPolicy = F.f_2.c(boxAlignment, false, composer)
        composer.e(-1323940314)
        val boxKeyHash = composer.P
        val boxLocals = composer.P()
        val boxContent = z0.n_2.b(weightedModifier)
        if (applier !is T.c_2) {
            n5.b_2.g()
            throw NullPointerException()
        }
        composer.q()
        if (composer.O) {
            composer.s(constructor)
        } else {
            composer.y()
        }
        l1_2.a(composer, setMeasurePolicy, boxPolicy)
        l1_2.a(composer, setLocals, boxLocals)
        if (composer.O || composer.f() != boxKeyHash) {
            E6.a_2.f(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        H5.c_2.d(0, boxContent, N0_2(composer), composer, 2058660585)
        // Both images take their size from dimension resource 2131165844 through e_2.f.
        val imageModifier = androidx.compose.foundation.layout.e_2.f(modifier, y7.c_2.k(2131165844, composer))
        X6.d_2.a(ExpandableSectionImageSource(), imageModifier, null, null, ExpandableSectionImageSlot, null, null, null, false, null, null, null, null, null, composer, 6, 0,
            16364)
        val toggleModifier = androidx.compose.foundation.layout.e_2.f(modifier, y7.c_2.k(2131165844, composer))
        // rotation.value is read as a Number on each run. Example: once the section is opened and
        // the animation has settled, rotationValue is -90.0f, and a_2.b applies that value to the
        // toggle modifier.
        val rotationValue = (rotation.value as Number).toFloat()
        // The toggle image is rotated only while the rotation is non-zero
        val rotatedModifier = if (rotationValue == 0.0f) toggleModifier
            else androidx.compose.ui.graphics.a_2.b(toggleModifier, 0.0f, 0.0f, 0.0f, rotationValue, null, false, 130815)
        X6.d_2.a(ToggleImageSource(1), rotatedModifier, null, null, ToggleImageSlot, null, null, null, false, null, null, null, null, null, composer,
            6, 0, 16364)
        H6.b_2.h(composer, false, true, false, false)
        H6.b_2.h(composer, false, true, false, false)
        composer.e(-1786979272)
        // contentVisible gates the content, not expanded. ExpandableContentFactory is emitted
        // through Z0.e_2.a with a full-width modifier aligned by g0.a_2.a_3.k.
        if (contentVisible.value as Boolean) {
            val contentModifier = androidx.compose.foundation.layout.e_2.k(fillMaxWidth, g0.a_2.a_3.k, 2)
            Z0.e_2.a(ExpandableContentFactory(), contentModifier, null, composer, 54, 4)
        }
        H6.b_2.h(composer, false, false, true, false)
        composer.T(false)
        // T_2.a gets the same arguments here as after each row in SettingsInfoRowLambda.
        T_2.a(null, 0L, 0.0f, 0.0f, composer, 0, 15)
    }
    val scope = composer.X()
    if (scope != null) {
        scope.d = ExpandableSectionRestart(changed)
    }
}

/**
 * Builds one G.a_2.a over a full-size background; state reaches it only through
 * HomeListHandler(state, 1).
 */
fun SettingsInfoContent(state: SettingsInfoViewModel.UiState, parentComposer: T.h_2, changed: Int) {
    val composer = parentComposer.o(1534170406)
    G.a_2.a(androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.e_2.c, ColorPalette.background, J_2.a), null,
        null, false, null, null, null, false, HomeListHandler(state, 1), composer, 6, 254)
    val scope = composer.X()
    if (scope != null) {
        scope.d = SettingsInfoContentRestart(state, changed)
    }
}

fun SettingsInfoScreen(settingsInfoViewModel: SettingsInfoViewModel, parentComposer: T.h_2, changed: Int) {
    val composer = parentComposer.o(-587866145)
    // The value is cast to UiState on every run, and 8 is passed as changed instead of this
    // function's own changed.
    SettingsInfoContent(y7.c_2.f(settingsInfoViewModel.uiState, composer).value as SettingsInfoViewModel.UiState, composer, 8)
    val scope = composer.X()
    if (scope != null) {
        // Keeps the view model and changed, so a rerun reads uiState again.
        scope.d = SettingsInfoScreenRestart(settingsInfoViewModel, changed)
    }
}
