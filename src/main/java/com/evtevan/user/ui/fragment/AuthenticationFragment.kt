/*
 * Runs real-name authentication for either a natural person or a company, switching between the
 * two forms with a radio group and then sending a certification request. The company path chains
 * several steps: pick or shoot a licence image, request an upload target, upload the file, run OCR
 * on it, verify the OCR fields and then certify. Each step's result arrives through a view-model
 * observer that starts the next step. The person path gets a verification token, runs ZIMFacade
 * face verification and then certifies. The steps pass data through the fields photoPath,
 * businessPath, uploadOssTemp and business, and a successful certification refreshes the user and
 * closes the activity.
 */
package com.evtevan.user.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.text.method.LinkMovementMethod
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.evtevan.evidence.user.R
import com.evtevan.evidence.user.databinding.LoginFragmentAuthenticationBinding
import com.evtevan.user.bean.UploadFile
import com.evtevan.user.bean.response.Business
import com.evtevan.user.bean.response.UploadOssTemp
import com.evtevan.user.entry.UserSdk
import com.evtevan.user.helper.OssHelper
import com.evtevan.user.viewmodel.AuthViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import top.dratevex.common.base.BaseViewBindingFragment
import top.dratevex.common.bean.saf.SafContract
import top.dratevex.common.bean.saf.SafRequest
import top.dratevex.common.bean.saf.SafResult
import top.dratevex.common.helper.hideView
import top.dratevex.common.helper.loadCroppedImage
import top.dratevex.common.helper.showView
import top.dratevex.common.ui.dialog.PermissionsDialog
import top.dratevex.common.ui.dialog.SelectDialog
import top.dratevex.common.utils.CommonUtils
import top.dratevex.common.utils.PathUtils
import top.dratevex.common.utils.UriUtils

class AuthenticationFragment : BaseViewBindingFragment<LoginFragmentAuthenticationBinding>() {

    /**
     * Assigned only in registerLaunchers, so any launch before that throws for an uninitialized
     * lateinit property.
     */
    private lateinit var mMediaLauncher: ActivityResultLauncher<SafRequest>
    private lateinit var mTakePicLauncher: ActivityResultLauncher<Uri>
    private lateinit var mPhotoLauncher: ActivityResultLauncher<String>

    val mViewModel: AuthViewModel by lazy {
        ViewModelProvider(this)[AuthViewModel::class.java]
    }
    /**
     * File path for the camera capture, set in openCamera before TakePicture starts so the result
     * callback knows which file to show.
     */
    var photoPath: String? = null
    /**
     * Local path of the licence image on screen; the upload observer reads it with !!, so
     * showBusinessImage must set it before uploadUrl is requested.
     */
    private var businessPath: String? = null
    /**
     * Upload target from the last successful uploadUrl call; its key drives OCR and is sent again
     * with company certification.
     */
    var uploadOssTemp: UploadOssTemp? = null
    /**
     * OCR result for the licence; while it is null, submit on the company branch returns without
     * doing anything.
     */
    var business: Business? = null

    override fun loadContent() {
        val binding = binding
        // The safe cast skips toolbar setup when the host is not an AppCompatActivity, instead of
        // crashing.
        val activity = requireActivity() as? AppCompatActivity
        activity?.apply {
            setSupportActionBar(binding.toolBar)
            binding.toolBar.title = getString(R.string.authentication)
            binding.toolBar.setNavigationOnClickListener {
                activity.finish()
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        val sdk = UserSdk
        val user = sdk.getLoggedUser()
        if (user == null) {
            requireActivity().finish()
        }
        // Only swaps which form is visible; submit later reads rbLegal to choose the certification
        // path.
        binding.rgMenu.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rbNatural -> {
                    binding.layoutLegal.hideView()
                    binding.layoutNatural.showView()
                }

                R.id.rbLegal -> {
                    binding.layoutLegal.showView()
                    binding.layoutNatural.hideView()
                }
            }
        }
        binding.btnNext.setOnClickListener { submit() }
        binding.upload.setOnClickListener { selectBusiness() }
        binding.btnSelect.setOnClickListener { selectBusiness() }
        val realnameUrl = sdk.sdkConfig.realnameUrl
        val spanned = HtmlCompat.fromHtml(
            getString(R.string.agreement_agree, "<b><a href=\"$realnameUrl\"  \"style=\"text-decoration: none;\">${getString(R.string.realname_agreement)}</a></b>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The pressed-link highlight is the theme's colorPrimaryDark at alpha 128 of 255, about
        // half opacity.
        binding.agreementTip.highlightColor = ColorUtils.setAlphaComponent(
            CommonUtils.getThemeColor(requireContext(), rikka.preference.simplemenu.R.attr.colorPrimaryDark),
            128
        )
        // Without LinkMovementMethod the anchor inside the spanned text would not respond to taps.
        binding.agreementTip.movementMethod = LinkMovementMethod.getInstance()
        binding.agreementTip.text = spanned

        // Second step of the licence flow: null data ends the chain and shows the server message.
        mViewModel.uploadUrlData.observe(viewLifecycleOwner) { temp ->
            val value = temp?.data
            if (value == null) {
                dismissLoading()
                showToast(temp?.message)
                return@observe
            }
            uploadOssTemp = value
            showLoading()
            // The upload is a blocking call, so it runs on the IO dispatcher; the upload target is
            // stored first so later steps can reuse its key.
            lifecycleScope.launch(Dispatchers.IO) {
                val path = businessPath!!
                val url = value.url
                // This block runs on IO, so the file callback switches to Main before it touches
                // the loading UI.
                val file = UploadFile(path, "business") {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showLoading()
                    }
                }
                val contentType = when (path.lowercase()) {
                    "png" -> "image/png"
                    "jpg", "jpeg" -> "image/jpeg"
                    "gif" -> "image/gif"
                    else -> "application/octet-stream"
                }
                val header = mapOf(
                    "Content-Type" to contentType,
                )
                // A null response and an unsuccessful one are handled alike, with a failure toast
                // on the main thread.
                val response = OssHelper.uploadSync(url, file, header)
                if (response?.isSuccessful == true) {
                    mViewModel.ocrBusiness(value.key)
                } else {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        showToast(getString(R.string.upload_fail))
                    }
                }
            }
        }
        // Loading is dismissed first, so the spinner clears whether OCR succeeded or not; the
        // stored business is what submit and verification use later.
        mViewModel.ocrBusinessData.observe(viewLifecycleOwner) { response ->
            dismissLoading()
            val data = response?.data
            if (data == null) {
                showToast(response?.message)
                return@observe
            }
            business = data
            binding.tvCompanyName.text = data.companyName
            binding.tvCreditCode.text = data.creditCode
            binding.tvLegalName.text = data.legalPerson
            binding.tvAddress.text = data.businessAddress
            binding.tvTerm.text = data.validPeriod
        }
        // Person path after the token request: on success the face SDK is styled and started with
        // the returned token.
        mViewModel.verificationTokenData.observe(viewLifecycleOwner) { response ->
            val verification = response?.data
            if (verification == null) {
                showToast(response?.message)
            } else {
                // Passed to verify as an empty extra-parameter map.
                val map: MutableMap<String, String?> = HashMap()
                val zim = ZIMFacadeBuilder.create(requireContext())
                val guideConfig = JSONObject()
                guideConfig.put("agrtSelBgColor", "#F47B29")
                guideConfig.put("agrtColor", "#F47B29")
                guideConfig.put("startBtnBgColor", "#F47B29")
                val faceConfig = JSONObject()
                faceConfig.put("faceProgressEndColor", "#F47B29")
                val jsonObject = JSONObject()
                jsonObject.put("guideConfig", guideConfig)
                jsonObject.put("faceConfig", faceConfig)
                // One JSON object with guideConfig and faceConfig sections, all set to the same
                // orange, is applied as UI config slot 0.
                zim.setCustomUIConfig(0, jsonObject.toString())
                zim.verify(verification.verificationToken, true, map) {
                    // 1000 means the face verification passed
                    if (it.code == 1000) {
                        val name = verification.name
                        val idCard = verification.idCard
                        // Only the token goes into the extra JSON; name and ID number come from
                        // the token response, not from what was typed.
                        val config = JSONObject().apply {
                            put("verificationToken", verification.verificationToken)
                        }.toString()
                        showLoading()
                        mViewModel.certification("personal", name, idCard, null, null, config)
                    } else {
                        showToast(it.reason)
                    }
                    true
                }
            }
            // Runs right after verify is called and also in the error branch; the success callback
            // turns loading back on before certification.
            dismissLoading()
        }
        // Company path: code 1 means the licence fields passed verification, and a stored business
        // is needed to build the request.
        mViewModel.verifyBusinessData.observe(viewLifecycleOwner) { response ->
            val bus = business
            if (response == null || response.code != 1 || bus == null) {
                dismissLoading()
                showToast(response?.message)
                return@observe
            }

            val companyName = bus.companyName
            val creditCode = bus.creditCode
            val legalPerson = bus.legalPerson
            // Set in the upload observer before OCR runs, so it is present whenever business came
            // from this flow.
            val key = uploadOssTemp!!.key
            val json = bus.json
            showLoading()
            mViewModel.certification("company", companyName, creditCode, legalPerson, key, json)
        }
        // Last step for both paths: success refreshes the user on IO and closes the activity, and
        // any other code only shows the message.
        mViewModel.certificationData.observe(viewLifecycleOwner) { response ->
            dismissLoading()
            if (response == null || response.code != 1) {
                showToast(response?.message)
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    UserSdk.refreshUser()
                }
                requireActivity().finish()
            }
        }
        // Installs the face SDK when the content loads, before submit can ask it for meta infos.
        ZIMFacade.install(requireContext())
    }

    /**
     * Starts the path chosen by the radio group; a company submit needs a finished OCR result,
     * while a person submit sends the typed fields without local checks.
     */
    fun submit() {
        val organization = binding.rbLegal.isChecked
        if (organization) {
            val bus = business ?: return
            showLoading()
            mViewModel.verifyBusiness(
                bus.companyName,
                bus.creditCode,
                bus.legalPerson
            )
        } else {
            showLoading()
            mViewModel.getVerificationToken(
                binding.etName.text.toString(),
                binding.etCode.text.toString(),
                ZIMFacade.getMetaInfos(requireContext())
            )
        }
    }

    /**
     * Registers the picker, camera and permission launchers that openCamera and selectBusiness use
     * later.
     */
    override fun registerLaunchers() {
        mMediaLauncher = registerForActivityResult(SafContract()) { result ->
            when (result.type) {
                SafResult.Type.CUSTOM -> {}
                SafResult.Type.CAMERA -> {}
                // Only system picker results are handled; the copy goes to IO because it does file
                // work.
                SafResult.Type.SYSTEM -> lifecycleScope.launch(Dispatchers.IO) {
                    copyBusinessImage(result)
                }
            }
        }
        mTakePicLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { result ->
            if (result) {
                // TakePicture returns true once the photo is written to the uri from openCamera,
                // so photoPath then points at a saved image.
                showBusinessImage(photoPath)
            }
        }
        // Granting permission calls openCamera again, which now takes the granted branch.
        mPhotoLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                openCamera()
            }
        }
    }

    /**
     * Copies only the first chosen uri into a new private .png path, creating the file first, then
     * shows it on the main thread so the upload chain starts.
     */
    suspend fun copyBusinessImage(result: SafResult) {
        val dstPath = PathUtils.createUniquePath("png")
        val dstFile = File(dstPath)
        dstFile.createNewFile()
        val uri = result.uris[0]
        OssHelper.copyPrivate(requireContext(), dstPath, uri)
        withContext(Dispatchers.Main) {
            showBusinessImage(dstPath)
        }
    }

    /**
     * With camera permission, prepares a fresh .jpg path and its uri; without it, shows an
     * explanation and asks for permission.
     */
    fun openCamera() {
        val permission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        )
        if (permission == PackageManager.PERMISSION_GRANTED) {
            photoPath = PathUtils.createUniquePath("jpg")
            val uri = UriUtils.instance.getUriForPath(requireContext(), photoPath!!)
            if (uri != null) {
                mTakePicLauncher.launch(uri)
            } else {
                showToast(getString(R.string.unknown_error))
            }
        } else {
            val title = getString(R.string.login_permission_camera)
            val content = getString(R.string.login_permission_camera_msg)
            // The explanation dialog is shown together with the system permission request, not
            // before it.
            PermissionsDialog.show(childFragmentManager, title, content)
            mPhotoLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Each option is added only when its drawable loads; the ids "photo" and "select" must match
     * the click handler below.
     */
    private fun selectBusiness() {
        val options = mutableListOf<SelectDialog.SelectOption>()
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.login_ic_photo_24)
        drawable?.let {
            // Bounds are set to the intrinsic size because a drawable with no bounds draws
            // nothing.
            drawable.bounds = Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val option = SelectDialog.SelectOption(getString(R.string.photo), "photo", drawable)
            options.add(option)
        }
        val localDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.login_ic_local_24)
        localDrawable?.let {
            localDrawable.bounds = Rect(0, 0, localDrawable.intrinsicWidth, localDrawable.intrinsicHeight)
            val option = SelectDialog.SelectOption(getString(R.string.document), "select", localDrawable)
            options.add(option)
        }

        val builder = SelectDialog.Builder(requireContext())
        builder.setOptions(options)
        builder.setClickListener(SelectDialog.OnClickSelectListener { id ->
            if (id == "photo") {
                openCamera()
            } else if (id == "select") {
                // The system picker is limited to image MIME types.
                val request = SafRequest(mimeTypes = arrayOf("image/*"))
                mMediaLauncher.launch(request)
            }
        })
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * A null path brings the upload placeholder back; a real path shows the image and starts the
     * upload chain.
     */
    fun showBusinessImage(path: String?) {
        businessPath = path
        if (path != null) {
            binding.ivBusiness.loadCroppedImage(path)
            binding.ivBusiness.showView()
            binding.upload.hideView()
            // The key is built from the path's hash, so the same path always gives the same key; a
            // hash of -12 would give business-12.png.
            val key = "business${path.hashCode()}.png"
            mViewModel.uploadUrl(key)
        } else {
            binding.ivBusiness.hideView()
            binding.upload.showView()
        }
    }

    companion object
}
