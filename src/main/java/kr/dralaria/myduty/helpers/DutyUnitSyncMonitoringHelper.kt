/*
 * Keeps a small diagnostic history of how a duty list fetched from the server lines up with the
 * duty list held before the sync. logSyncMatchResult groups both lists by dutyUnitId and
 * customTag, checks each server duty and then each old duty, and builds one report with a summary
 * line. It hands that report to log, which adds a timestamp, puts it at the front of a JSON string
 * list of at most 30 entries in SharedPrefs, and also sends it to ErrorReporter. getLog and
 * clearLog read or reset that same preference value. Every write path returns early unless
 * isEnabled is true.
 */
package kr.dralaria.myduty.helpers

import android.content.Context
import com.google.gson.reflect.TypeToken
import kr.dralaria.myduty.misc.AndroidUtils
import kr.dralaria.myduty.misc.ErrorReporter
import kr.dralaria.myduty.models.DutyModel
import java.util.Calendar

class DutyUnitSyncMonitoringHelper {

	companion object {

		private const val PREF_KEY = "DUTY_UNIT_SYNC_RESULTS"
		private const val MAX_LOG_ENTRIES = 30

		/**
		 * Gson needs this captured type to read the stored JSON back as List<String>, because
		 * generic type arguments are erased at runtime.
		 */
		private val logListType = object : TypeToken<List<String>>() {}.type

		/**
		 * 테스트 로깅을 기록합니다. (최대 30개 보관)
		 * @param context Context
		 * @param text 전달받을 텍스트
		 */
		@JvmStatic
		fun log(context: Context, text: String) {
			if (!isEnabled(context)) {
				return
			}
			val gson = GsonProvider.getInstance()
			// An empty string means there is no history yet. JSON that cannot be parsed also falls
			// back to an empty list, so that history is replaced instead of throwing.
			val existingLogList = SharedPrefs.get(PREF_KEY, "")!!
			val logList = if (existingLogList.isNotEmpty())
				runCatching { gson.fromJson<List<String>>(existingLogList, logListType)?.toMutableList() }.getOrNull()
					?: ArrayList<String>()
				else
					ArrayList<String>()

			// Cuts the list to 29 entries before one is added, keeping the newest first. For
			// example, 30 stored entries become subList(29, 30), that one entry is cleared, and
			// after the add there are 30 again.
			if (logList.size >= MAX_LOG_ENTRIES)
				logList.subList(MAX_LOG_ENTRIES - 1, logList.size).clear()

			logList.add(0, "[${currentTimestamp()}]\n$text")
			SharedPrefs.put(PREF_KEY, gson.toJson(logList, logListType))
			// Every logged text is also sent to ErrorReporter with fixed tag strings. The
			// timestamp is not included.
			ErrorReporter.testError("DutyUnitSyncMonitoringHelper", "syncDutyUnitForMultiDevice", text)
		}

		/**
		 * 앱 버전 이름에 "report"가 포함된 경우에만 로깅 히스토리를 사용합니다.
		 */
		@JvmStatic
		fun isEnabled(context: Context) : Boolean {
			// If the version name is null, logging is disabled.
			val version = AndroidUtils.getApplicationVersionName(context) ?: return false
			return version.contains("report")
		}

		/**
		 * 로깅 히스토리의 로그를 구분선으로 이어서 가져옵니다.
		 */
		@JvmStatic
		fun getLog(): String {
			val raw = SharedPrefs.get(PREF_KEY, "")!!
			// An empty or unparsable value returns "" instead of throwing.
			if (raw.isEmpty()) return ""
			val logList = runCatching {
				GsonProvider.getInstance().fromJson<List<String>>(raw, logListType)
			}.getOrNull() ?: return ""
			return logList.joinToString("\n\n========================================\n\n")
		}

		/**
		 * 테스트 결과 로깅 저장소 기록을 초기화합니다.
		 */
		@JvmStatic
		fun clearLog() {
			// Stores an empty string instead of removing the key, and both log and getLog treat
			// that as an empty history.
			SharedPrefs.put(PREF_KEY, "")
		}

		/**
		 * 기존 근무 목록(oldDutyModelList)과 서버 응답 근무 목록(newDutyModelList)의
		 * 매칭 결과를 로그로 기록합니다.
		 *
		 * 다음 경우를 문제로 기록합니다:
		 *  - dutyUnitId로 매칭되는 기존 근무가 없음
		 *  - 같은 dutyUnitId를 가진 기존 근무가 여러 건
		 *  - 매칭된 기존 근무의 customTag가 서버 근무의 customTag와 다름
		 *  - 같은 customTag를 가진 근무가 서버 응답 또는 기존 목록에 여러 건
		 *  - 기존 근무가 서버 응답의 어느 근무와도 dutyUnitId·customTag로 매칭되지 않음
		 */
		@JvmStatic
		fun logSyncMatchResult(context: Context,
							   oldDutyModelList: List<DutyModel>,
							   newDutyModelList: List<DutyModel>) {
			if (!isEnabled(context)) {
				return
			}
			// A null id or tag is stored as "", so null and empty values share one bucket in these
			// maps.
			val oldMap = HashMap<String, ArrayList<DutyModel>>()
			val oldTagMap = HashMap<String, ArrayList<DutyModel>>()
			val knownUnitIds = HashSet<String>()
			val knownCustomTags = HashSet<String>()
			val newTagMap = HashMap<String, ArrayList<DutyModel>>()

			for (oldItem in oldDutyModelList) {
				val oldUnitId = oldItem.dutyUnitId ?: ""
				oldMap.getOrPut(oldUnitId) { ArrayList() }.add(oldItem)
				val oldCustomTag = oldItem.customTag ?: ""
				oldTagMap.getOrPut(oldCustomTag) { ArrayList() }.add(oldItem)
			}

			for (newItem in newDutyModelList) {
				val newCustomTag = newItem.customTag ?: ""
				newTagMap.getOrPut(newCustomTag) { ArrayList() }.add(newItem)
			}

			val abnormalBuilder = StringBuilder()
			var totalServer = 0
			var totalIdMatched = 0
			var abnormalCount = 0

			// Checks each server duty on its own. The counters count server duties, duties with at
			// least one id match, and duties that get a report block.
			for (newItem in newDutyModelList) {
				totalServer++
				val newUnitId = newItem.dutyUnitId ?: ""
				val newCustomTag = newItem.customTag ?: ""

				val oldMatches = oldMap[newUnitId] ?: emptyList()
				val noIdMatch = oldMatches.isEmpty()
				val duplicateOldMatch = oldMatches.size > 1
				// singleOrNull gives null for zero matches or for two or more. So a customTag
				// mismatch is only judged when exactly one old duty matches by id.
				val oldItem = oldMatches.singleOrNull()

				val tagMatches = oldTagMap[newCustomTag] ?: emptyList()
				val newCustomTagMatches = newTagMap[newCustomTag] ?: emptyList()

				// Only non-empty matched ids are recorded, so an old duty with an empty id can
				// never be counted as present through its id.
				if (!noIdMatch) {
					totalIdMatched += 1
					if (newUnitId.isNotEmpty())
						knownUnitIds.add(newUnitId)
				}

				// A tag counts as known when exactly one old duty has it, whether or not the id
				// matched. The old-only pass depends on this.
				if (tagMatches.size == 1 && newCustomTag.isNotEmpty())
					knownCustomTags.add(newCustomTag)

				val customTagMismatch = oldItem?.let {
					newCustomTag != (it.customTag ?: "")
				} ?: false

				// 서버 응답 안에 같은 customTag를 가진 근무가 여러 건
				val multiDuplicateCustomTag = newCustomTag.isNotEmpty() && newCustomTagMatches.size > 1

				// 기존 근무 목록에 같은 customTag를 가진 근무가 여러 건
				val sharedCustomTag = newCustomTag.isNotEmpty() && tagMatches.size > 1

				// dutyUnitId로 단일 매칭되고 customTag 불일치·중복이 없는 정상 케이스는 로그 생략
				val isNormal = !noIdMatch && !customTagMismatch && !duplicateOldMatch && !multiDuplicateCustomTag && !sharedCustomTag
				// A duty is skipped only when its id matches exactly one old duty, that duty's tag
				// is the same, and its non-empty tag is unique in both lists.
				if (isNormal) continue

				abnormalCount += 1

				abnormalBuilder.append("--------------------------------------------------\n")
				abnormalBuilder.append("[").append(newItem.name).append("]\n")
				abnormalBuilder.append("  dutyUnitId : \"").append(newUnitId).append("\"\n")
				abnormalBuilder.append("  customTag  : \"").append(newCustomTag).append("\"\n")
				abnormalBuilder.append("[").append(newItem.name).append(" 리셋 사유]\n")

				// Only one of these three explanations is written per duty, checked in this order.
				// The customTag duplicate notes below are added on their own, separately.
				if (noIdMatch) {
					abnormalBuilder.append("  dutyUnitId 매칭 실패 -> 복원 안 됨, enable이 기본값(true)으로 남음\n")
					if (tagMatches.size > 1) {
						abnormalBuilder.append("  customTag로 예전 근무를 찾았지만 같은 customTag를 가진 예전 근무가 ")
							.append(tagMatches.size)
							.append("건 있어 어느 값이 맞는지 특정 불가\n")
						abnormalBuilder.append("  후보: ")
							.append(tagMatches.joinToString(" / ") { describeDuty(it) })
							.append("\n")
						abnormalBuilder.append("  => dutyUnitId가 바뀌었고 customTag도 중복이라 원래 값을 알 수 없음\n")
					} else if (tagMatches.size == 1) {
						abnormalBuilder.append("  customTag로는 예전 근무를 찾음 -> 원래 값: ")
							.append(describeReminder(tagMatches[0]))
							.append("\n")
						abnormalBuilder.append("  => dutyUnitId가 바뀌어서 알람 설정이 리셋된 것으로 보임\n")
					} else {
						abnormalBuilder.append("  customTag로도 예전 근무를 못 찾음 (신규 근무이거나 서버에서 삭제된 근무일 수 있음)\n")
					}
				} else if (duplicateOldMatch) {
					abnormalBuilder.append("  dutyUnitId 매칭은 됐지만 같은 dutyUnitId를 가진 예전 근무가 ")
						.append(oldMatches.size)
						.append("건 있어 실제 어느 값이 복원됐는지 불확실\n")
					abnormalBuilder.append("  후보: ")
						.append(oldMatches.joinToString(" / ") { describeDuty(it) })
						.append("\n")
					abnormalBuilder.append("  => 예전 근무 목록에 dutyUnitId 중복이 있었음 (복원 로직의 Map이 하나를 조용히 덮어씀)\n")
				} else if (customTagMismatch) {
					abnormalBuilder.append("  dutyUnitId는 일치해서 복원은 적용됐지만(예전 값: ")
						.append(describeReminder(oldItem!!))
						.append("),\n")
					abnormalBuilder.append("  매칭된 예전 근무의 customTag(\"")
					abnormalBuilder.append(oldItem.customTag ?: "").append("\")가 이 근무의 customTag와 다름\n")
					abnormalBuilder.append("  => dutyUnitId가 재사용되어 다른 근무 값을 잘못 물려받았을 위험\n")
				}

				if (multiDuplicateCustomTag) {
					// Compares by identity, so the current duty is left out even if another object
					// equals it.
					val sharedItems = newCustomTagMatches.filter { it !== newItem }
					val sharedDesc = sharedItems.joinToString(", ") {
						"\"${it.name}\"(dutyUnitId=\"${it.dutyUnitId ?: ""}\")"
					}
					abnormalBuilder.append("  이번 동기화에서 같은 customTag를 가진 다른 근무 발견: ")
						.append(sharedDesc).append("\n")
					abnormalBuilder.append("  => 서로 다른 dutyUnitId가 같은 customTag를 공유함 (customTag 매칭이 불안정할 수 있음)\n")
				}

				// When there is no id match, tag duplicates were already listed as candidates in
				// the noIdMatch branch, so they are not repeated here.
				if (!noIdMatch && sharedCustomTag) {
					// If several old duties share the id, oldItem is null and every old duty with
					// this tag is listed.
					val otherTagItems = tagMatches.filter { it !== oldItem }
					val extraDesc = otherTagItems.joinToString(" / ") {
						describeDuty(it)
					}
					abnormalBuilder.append("  기존 근무 목록에 같은 customTag를 가진 형제 근무가 ")
						.append(tagMatches.size)
						.append("건 있었음: ").append(extraDesc).append("\n")
					abnormalBuilder.append("  => 이 근무는 dutyUnitId로 정상 매칭됐지만, 형제 근무가 이번 응답에도 남아있는지는 별도 확인 필요\n")
				}
			}

			var onlyOldCount = 0
			// An old duty counts as still present if its non-empty id was matched, or if its
			// non-empty tag was found uniquely. For example, an old duty with both values empty is
			// always reported as missing.
			for (oldItem in oldDutyModelList) {
				val oldUnitId = oldItem.dutyUnitId ?: ""
				val oldCustomTag = oldItem.customTag ?: ""

				val unitIdMatched = oldUnitId.isNotEmpty() && oldUnitId in knownUnitIds
				val customTagMatched = oldCustomTag.isNotEmpty() && oldCustomTag in knownCustomTags
				if (unitIdMatched || customTagMatched) continue

				onlyOldCount++
				abnormalBuilder.append("--------------------------------------------------\n")
				abnormalBuilder.append("[").append(oldItem.name).append("] (서버 응답에서 사라짐)\n")
				abnormalBuilder.append("  dutyUnitId : \"").append(oldUnitId).append("\"\n")
				abnormalBuilder.append("  customTag  : \"").append(oldCustomTag).append("\"\n")
				abnormalBuilder.append("[").append(oldItem.name).append(" 문제 사유]\n")
				abnormalBuilder.append("  이번 동기화 응답에 이 근무와 dutyUnitId·customTag 어느 쪽으로도 매칭되는 근무가 없음\n")
				abnormalBuilder.append("  기존 값: ").append(describeReminder(oldItem)).append("\n")
				abnormalBuilder.append("  => 근무 자체가 근무 목록에서 사라졌을 위험 (서버 응답 누락 또는 근무 삭제)\n")
			}

			// When at least one block was written, the extra separator closes the last one.
			val problemCount = abnormalCount + onlyOldCount
			if (problemCount > 0)
				abnormalBuilder.append("--------------------------------------------------\n")

			// Example: 3 old, 3 server, 2 ID matches, 1 old-only and 1 abnormal server duty give
			// "기존 3건 / 서버 3건 / ID 매칭 2건 / old-only 1건 / 문제 2건".
			val summary = "기존 ${oldDutyModelList.size}건 / 서버 ${totalServer}건 / ID 매칭 ${totalIdMatched}건 / old-only ${onlyOldCount}건 / 문제 ${problemCount}건"
			val bodyBuilder = StringBuilder()
			if (problemCount == 0) {
				bodyBuilder.append(summary).append(" (전부 정상 매칭)")
			} else {
				bodyBuilder.append(summary).append("\n\n")
				bodyBuilder.append(abnormalBuilder)
			}
			// 최근 화면 이동 이력을 덧붙임
			bodyBuilder.append("\n\n[최근 화면 이력] ").append(DutyAlarmStateMonitor.getScreenHistoryTrail())

			// log checks isEnabled again. That check is repeated work after the early return
			// above.
			DutyUnitSyncMonitoringHelper.log(context, bodyBuilder.toString())
		}

		/**
		 * 현재 시각을 "MM-dd HH:mm" 형식으로 반환합니다.
		 */
		private fun currentTimestamp(): String {
			val calendar = DateTimeUtils.getCalendar()
			// Calendar.MONTH starts at 0, so 1 is added to print the month the usual way.
			return "%02d-%02d %02d:%02d".format(
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE)
			)
		}
		/**
		 * 근무의 리마인더 상태를 한 줄로 요약합니다.
		 */
		private fun describeReminder(model: DutyModel): String {
			val r = model.reminderModel
			// A negative alarm hour is treated like a missing reminder and shown as not set.
			val time = if (r == null || r.getAlarmHour() < 0)
				"미설정"
			else
				String.format("%02d:%02d", r.getAlarmHour(), r.getAlarmMinute())
			// A null or empty sound name is shown with the default-sound label.
			val sound = r?.soundName?.takeIf { it.isNotEmpty() } ?: "기본음"
			return "enable=${model.enable}, 알람시간=$time, 사운드=$sound"
		}

		/**
		 * 근무의 이름, dutyUnitId와 리마인더 상태를 한 줄로 요약합니다.
		 */
		private fun describeDuty(model: DutyModel): String {
			val unitId = model.dutyUnitId ?: ""
			return "\"${model.name}\"(dutyUnitId=\"$unitId\", ${describeReminder(model)})"
		}
	}
}
