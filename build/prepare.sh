#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. links the sources that the build compiles into target/src: src/main/java less build/out-list.txt,
#     plus the stand-ins under stubs/src/main/java;
#  2. unpacks the AARs that Maven copied to target/aar (the old support-library ones are jetified first),
#     their classes into target/classes (the test-only AARs in target/aar-test: into target/test-classes);
#  3. links the app's resources with every AAR's resources through Debian's aapt (R classes for the app and
#     each library package, and target/resources.ap_ for Robolectric);
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
T=$root/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources ---------------------------------------------------------------------------------------
rm -rf "$T/src"; mkdir -p "$T/src"
cp -rs "$root/src/main/java/." "$T/src/"
[ -d stubs/src/main/java ] && cp -rsn "$root/stubs/src/main/java/." "$T/src/"
{ grep -v "^\s*#" build/out-list.txt || true; } | sed 's/\s*#.*//; /^\s*$/d' | while read -r f; do rm -f "$T/src/$f"; done

# 2. AARs -------------------------------------------------------------------------------------------
X=$T/aar-x
if [ ! -f "$X/.done" ] || [ pom.xml -nt "$X/.done" ] || [ build/prepare.sh -nt "$X/.done" ]; then
  rm -rf "$X"; mkdir -p "$X" "$T/classes" "$T/jetified"
  jet=()
  # support-library AARs: caldroid, material-dialogs 0.9 and its progress bar, android-crop
  for a in "$T"/aar/caldroid-*.aar "$T"/aar/core-0.9.*.aar "$T"/aar/library-1.4.2.aar "$T"/aar/android-crop-*.aar; do
    [ -f "$a" ] && jet+=("$a" "$T/jetified/$(basename "$a")")
  done
  if [ ${#jet[@]} -gt 0 ]; then
    java -cp "$T/jetifier/*" build/Jetify.java "${jet[@]}"
    for ((i = 0; i < ${#jet[@]}; i += 2)); do cp "${jet[i+1]}" "${jet[i]}"; done
  fi
  for a in "$T"/aar/*.aar; do
    d=$X/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true; done
    # aapt 1 knows neither <id name=".."/> in values nor API 31's android:lStar, nor an attr twice in a styleable
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' {} +
      find "$d/res" -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      find "$d/res" -name '*.xml' -path '*values*' -exec python3 -c 'import re,sys
for f in sys.argv[1:]:
    s=open(f,encoding="utf-8").read()
    def dedupe(m):
        seen=set(); out=[]
        for line in m.group(0).split("\n"):
            a=re.search(r"<attr name=\"([^\"]+)\"\s*/>",line)
            if a and a.group(1) in seen: continue
            if a: seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    t=re.sub(r"<declare-styleable.*?</declare-styleable>",dedupe,s,flags=re.S)
    if t!=s: open(f,"w",encoding="utf-8").write(t)' {} +
    fi
  done
  # test-scope AARs (Robolectric's androidx.test): classes only, for the tests
  mkdir -p "$T/test-classes"
  for a in "$T"/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$a")" ] && continue
    [ -f "$a" ] && unzip -p "$a" classes.jar > "$T/aar-test.jar" && unzip -qo "$T/aar-test.jar" -d "$T/test-classes" -x 'META-INF/*' 2>/dev/null || true
  done
  rm -f "$T/aar-test.jar"
  touch "$X/.done"
fi

# 3. resources --------------------------------------------------------------------------------------
G=$T/generated-sources/r
rm -rf "$G"; mkdir -p "$G"
res=(-S src/main/res); pkgs=(kr.dralaria.theme kr.dralaria.sticker kr.dralaria.bririnex com.tnkfactory.ad.pub com.talralin.library.nativead)
for d in "$X"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$G" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
core_r=$G/androidx/core/R.java
if [ -f "$core_r" ] && ! grep -q 'ColorStateListItem_android_lStar' "$core_r"; then
  v=$(sed -n 's/.*int ColorStateListItem_lStar=\([0-9]*\);.*/\1/p' "$core_r" | head -1)
  sed -i "0,/public static final int ColorStateListItem_lStar=/s//public static final int ColorStateListItem_android_lStar=${v:-0};\n        &/" "$core_r"
fi

# 4. Robolectric ------------------------------------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=kr.dralaria.myduty
EOF
