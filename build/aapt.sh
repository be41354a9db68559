#!/usr/bin/env bash
# Resource/AAR step, run by maven-antrun-plugin in generate-sources.
#   $1 ${project.basedir}  $2 ${project.build.directory}
#   $3 AARs of compile scope, $4 AARs of test scope (':'-separated, pom order;
#      written by dependency:build-classpath)
#   $5 pom.xml's build.excludes: files of src/main/java not built yet, a file a line
# Does: explode every AAR; classes.jar (+libs/*.jar) -> target/classes (main AARs) or
#       target/test-classes (test-only AARs); copy main AARs' res/ with aapt1 fix-ups;
#       run aapt (R.java for the app + every AAR package); write test_config.properties.
set -euo pipefail
BASE=$1; T=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$T/aar; GEN=$T/generated-sources/r
TCFG=$T/generated-test-resources/com/android/tools
rm -rf "$X" "$GEN" "$T/aar-ids" "$T/src"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes" "$TCFG"
# The sources both compilers read: src/main/java and stubs/, less the excluded files.
cp -r "$BASE/src/main/java" "$T/src"; [ -d "$BASE/stubs" ] && cp -r "$BASE/stubs/." "$T/src"
while read -r f; do [ -n "$f" ] && rm "$T/src/$f"; done <<< "${5:-}"
IFS=':' read -r -a MAIN < "$3" || true   # files have no trailing newline -> read returns 1
IFS=':' read -r -a ALL  < "$4" || true
RES_ARGS=(); PKGS=()
explode() {  # $1 aar  $2 classes dir  -> sets d
  d=$X/$(basename "$1" .aar); mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  return 0
}
for aar in "${MAIN[@]}"; do
  [ -n "$aar" ] || continue
  explode "$aar" "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # library code refers to <its package>.R whenever its R.txt is non-empty
  [ -s "$d/R.txt" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ]; then
    # aapt1 fix-ups on the exploded copy:
    #  1. <id name="x"/> (lifecycle, savedstate)            -> <item type="id" name="x"/>
    #  2. <attr format=".." name="android:x"/> in a styleable (constraintlayout 2.x):
    #     aapt1 sees a redefinition of a framework attr -> drop the format
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    RES_ARGS+=(-S "$d/res")
  fi
done
for aar in "${ALL[@]}"; do   # test-only AARs (androidx.test monitor/core, ...)
  [ -n "$aar" ] || continue
  case ":$(cat "$3"):" in *":$aar:"*) continue ;; esac
  explode "$aar" "$T/test-classes"
  [ -d "$d/res" ] && echo "WARNING: test-only AAR $(basename "$aar") has res/ (not compiled)" >&2
done
# 3. aapt1 cannot resolve a forward @id/x declared later as @+id/x in the same layout
#    (material >= 1.3 time picker). Pre-declare every @+id as an <item type="id">.
IDS=$T/aar-ids/res/values; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$X"/*/res 2>/dev/null \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/generated_ids.xml"
RES_ARGS+=(-S "$T/aar-ids/res")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  --auto-add-overlay \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$T/app-resources.apk"
{ set +x; } 2>/dev/null
cat > "$TCFG/test_config.properties" <<PROPS
android_resource_apk=$T/app-resources.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.velronix.app
PROPS
