/*
 * Creates ViewModelComponentStore instances on request. c wraps the given extras in a new
 * CreationExtras and looks up ViewModelComponentBuilder on the application reached through the
 * activity's application context. It then builds an ApplicationComponent from the returned entry
 * point's singleton component.
 */
package app.di.hilt;

import android.content.Context;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import app.activity.ComponentHostActivity;

import app.portal.bridge.ApplicationComponent;
import app.portal.bridge.SingletonComponentImpl;

import compose.ComposeUtils;

import app.installation.ViewModelEntryPoint;

import entrypoint.EntryPoints;

import extras.CreationExtras;

import app.kotlin.internal.KotlinIntrinsics;

import viewmodel.ViewModelCreationExtras;

/**
 * Factory for the ViewModel that keeps a component created from the application's entry point.
 */
public final class ViewModelFactory implements o0_2.b_2 {

    public final Context context;

    public ViewModelFactory(
            ComponentHostActivity context) {
        this.context = context;
    }

    /**
     * c returns a ViewModelComponentStore whatever modelClass it is given.
     */
    @Override
    public final l0_2 c(Class modelClass,
                        ViewModelCreationExtras extras) {
        final CreationExtras newCreationExtras = new CreationExtras();
        newCreationExtras.extras = extras;

        Context context = this.context;
        KotlinIntrinsics.checkNotNull(context, "context");
        ViewModelEntryPoint entry = ((ViewModelComponentHolder.ViewModelComponentBuilder) EntryPoints.get(
                ComposeUtils.getApplication(context.getApplicationContext()),
                ViewModelComponentHolder.ViewModelComponentBuilder.class)).getViewModelComponentBuilder();
        // entry.component must be a SingletonComponentImpl; each call to c builds a new
        // ApplicationComponent for its store.
        final ApplicationComponent viewModelComponent = new ApplicationComponent(
                (SingletonComponentImpl) entry.component);

        return new ViewModelComponentHolder.ViewModelComponentStore(viewModelComponent, newCreationExtras);
    }
}
