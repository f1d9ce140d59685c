package upload

import android.app.Application
import api.UploadService
import app.http.RetrofitRepository
import com.bririvik.ztht.R
import inject.ServiceLocator
import retrofit2.Retrofit

/** Builds the upload service on the project's Retrofit base; the base URL is the api_base_url setting. */
class UploadServiceFactory : RetrofitRepository<UploadService>() {

    fun create(): UploadService {
        retrofit = Retrofit.Builder()
            .baseUrl(ServiceLocator.get(Application::class.java).getString(R.string.api_base_url))
            .build()
        return createService(UploadService::class.java)
    }
}
