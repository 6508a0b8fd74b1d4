/*
 * Contract for injecting dependencies into the running application instance.
 */
package app.di;

import com.f1.shinSG.ShinSGApplication;

public interface ApplicationInjector {

    void injectApplication(ShinSGApplication application);
	
}
