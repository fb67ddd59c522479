/*
 * Dagger component, built on AppComponent, that fills MainActivity's @Inject fields.
 */
package com.mitevia.tiantian.component;

import com.mitevia.tiantian.ui.activity.MainActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface MainComponent {
    MainActivity inject(MainActivity activity);
}
