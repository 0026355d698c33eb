package app.portal.bridge;

import generated.GeneratedComponent;
import viewmodel.HiltViewModelFactory;

/**
 * Component that supplies the view model factories used by HiltViewModelFactory.
 */
public abstract class ViewModelComponentBase implements
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
