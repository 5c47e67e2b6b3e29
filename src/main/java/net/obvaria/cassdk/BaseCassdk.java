/*
 * Provides the shared logic for face SDK bindings. Subclasses supply four native calls, and the
 * public methods turn a LazyImage into BGR matrix data and run those calls while holding
 * concurrentLock. Results are checked against the requested face count, and face rectangles are
 * shifted from detection-region coordinates back to whole-image coordinates. Each public method
 * acquires the lock first and releases it in a finally block.
 */
package net.obvaria.cassdk;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.obvaria.image.ImageErrorException;
import net.obvaria.image.LazyImage;
import net.obvaria.image.UnsupportedFormatException;
import net.obvaria.sdk.BaseFaceApiLocal;
import net.obvaria.sdk.CodeInfo;
import net.obvaria.sdk.FRect;
import net.obvaria.sdk.NotFaceDetectedException;
import net.obvaria.sdk.RectUtils;
import net.obvaria.utils.Assert;

/**
 * CASAFACEBIO系列C++ SDK通用部分
 *
 */
public abstract class BaseCassdk extends BaseFaceApiLocal {
	
	protected BaseCassdk() {
	}

	/**
	 * Found faces are appended to faceInfo in the matrix's own coordinates, since callers shift
	 * them by the region origin afterwards.
	 */
	protected abstract void nativeDetectFace(byte[] imgMatrix, int width, int height, List<CodeInfo> faceInfo);
	protected abstract byte[]   nativeGetFaceFeature(byte[] imgMatrix, int width, int height,CodeInfo faceInfo);
	protected abstract byte[][] nativeGetFaceFeatures(byte[] imgMatrix, int width, int height, List<CodeInfo> facePos);
	protected abstract  CodeInfo[] nativeDetectAndGetFeatures(byte[] imgMatrix, int width, int height);
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<CodeInfo> detectFace(LazyImage lazyImg, FRect detectRectangle)
	        throws UnsupportedFormatException{
		concurrentLock.lock();
		try {
			Assert.notNull(lazyImg, "bufImg");
			
			// 全局图片区域
			final Rectangle imgRect = lazyImg.getRectangle();
			// dr sets both the size passed to native code and the offset used to map results back
			// onto the full image.
			final Rectangle dr;
			if(FRect.isNull(detectRectangle)){ // 没有指定探测区域
				dr = imgRect; // 探测区域为整幅图片
			} else { // 指定探测区域
				// 探测区域必须完全在图片范围内
				RectUtils.assertContains(imgRect, "imgRect", dr = RectUtils.newRectangle(detectRectangle), "detectRectangle");
			}
			// 保存人脸矩形和特征数据数组
			final List<CodeInfo> faceInfo = new ArrayList<>();
			// An empty region skips the native call, so an empty list is returned rather than an
			// error.
			if(dr.width > 0 && dr.height > 0){
				// 获取探测区域的BGR格式数据
				byte[] imgBGR = getMatrixData(lazyImg, RectUtils.newFRect(dr));
				nativeDetectFace(imgBGR, dr.width,dr.height, faceInfo);
				// 全局坐标修正
				if (!RectUtils.isZeroPoint(dr)) {
					// For example, a region at (100,50) turns a face found at (10,20) into
					// (110,70).
					for (CodeInfo ci : faceInfo) {
						RectUtils.translate(ci, dr.x, dr.y);
					}
				}
			}
			return faceInfo;
		}
		finally{
			concurrentLock.unlock();
		}
	}
	/**
	 * 通过图像矩阵获取人脸特征码,人脸坐标以左上角为原点
	 */
	protected CodeInfo getCodeFromImageMatrix(byte[] imgMatrix, int width, int height, CodeInfo faceInfo, AtomicBoolean hasFail) {
		Assert.notEmpty(imgMatrix, "imgMatrix");
		if(width > 0 && height > 0){
			Assert.notNull(faceInfo, "faceInfo");
			byte[] code = nativeGetFaceFeature(imgMatrix,width,height,faceInfo);
			// hasFail may be null; it is only set, never cleared, when the native call yields no
			// code.
			if(null == code && null != hasFail){
				hasFail.set(true);
			}
			faceInfo.setCode(code);
			return faceInfo;
		}
		// Zero or negative sizes end here, after the matrix check but before any native call.
		throw new IllegalArgumentException(String.format("INVALID VALUE:the imgMatrix's size(%dW%dH) ", width,height));
	}

	protected byte[] getMatrixData(LazyImage lazyImg, FRect rect) throws UnsupportedFormatException {
		// A null rectangle requests the matrix of the whole image.
		return lazyImg.getMatrixBGR(FRect.isNull(rect) ? null: RectUtils.newRectangle(rect));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<CodeInfo> getCodeInfo(LazyImage lazyImg,int faceNum, List<CodeInfo> facePos) throws NotFaceDetectedException {
		concurrentLock.lock();
		int faceCount = 0;
		int featureCount = 0;
		AtomicBoolean hasFail = new AtomicBoolean(false);
		try {
			Assert.notNull(lazyImg, "lazyImg");
			Assert.notEmpty(facePos, "facePos");
			// Having fewer positions than the required face count fails before any native work.
			if(facePos.size() < faceNum){
				throw new NotFaceDetectedException(facePos.size(),0);
			}
			byte[] imgData = getMatrixData(lazyImg, null);
			byte[][] features = nativeGetFaceFeatures(imgData,lazyImg.getWidth(),lazyImg.getHeight(),facePos);
			// faceCount counts non-null positions and featureCount counts those that also got a
			// feature, so positions with no feature make the two differ.
			for (int i = 0; i < features.length; i++) {
				if(null != facePos.get(i)){
					++ faceCount;
					if(null != features[i]){
						++ featureCount;
					}	
				}
			}
			// A positive faceNum demands exactly that many features, while zero or a negative
			// value only requires at least one.
			if(faceNum > 0){
				if(featureCount != faceNum){
					throw new  NotFaceDetectedException(faceCount, featureCount);
				}
			}
			else if(0 == featureCount){
				throw new  NotFaceDetectedException(faceCount,0);
			}
			for (int i = 0; i < facePos.size(); i++) {
				CodeInfo ci = facePos.get(i);
				if(null != ci){
					ci.setCode(features[i]);	
				}
			}	
		} catch (UnsupportedFormatException e) {
			throw new RuntimeException(e);
		}finally{
			// Any position left without a feature marks the call as failed, and the image is
			// passed to saveFail even when an exception is on its way out.
			if(featureCount != faceCount){
				hasFail.set(true);
			}
            saveFail(hasFail.get(), lazyImg);
			concurrentLock.unlock();
		}
		return facePos;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CodeInfo[] detectAndGetCodeInfo(LazyImage lazyImg, int faceNum,FRect detectRectangle)
			throws ImageErrorException,NotFaceDetectedException {
		concurrentLock.lock();

		try {
			byte[] imgData = getMatrixData(lazyImg, detectRectangle);
			// 矩阵数据尺寸与探测区域一致
			final Rectangle dr = FRect.isNull(detectRectangle) ? lazyImg.getRectangle() : RectUtils.newRectangle(detectRectangle);
			CodeInfo[] codes = nativeDetectAndGetFeatures(imgData,dr.width,dr.height);
			if(0 == codes.length){
				throw NOTFACEDETECTED_INSTANCE_DEFAULT;
			}
			// A faceNum of zero or less accepts any nonzero number of faces.
			if(faceNum > 0
				&& faceNum != codes.length){
				throw NOTFACEDETECTED_INSTANCE_DEFAULT;
			}
			// 全局坐标修正
			if (!RectUtils.isZeroPoint(dr)) {
				for (CodeInfo ci : codes) {
					RectUtils.translate(ci, dr.x, dr.y);
				}
			}
			return codes;
		} finally {
			concurrentLock.unlock();
		}
	}


}
