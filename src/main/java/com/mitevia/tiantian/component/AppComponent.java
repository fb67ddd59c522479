/*
 * Empty Dagger root component that other components declare as a dependency.
 */
package com.mitevia.tiantian.component;

import dagger.Component;

@Component
public interface AppComponent {
}
